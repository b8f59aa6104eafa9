/* Stands in for the maker's extension library, which cannot be had here: only what this library calls. */
package ci.gouv.dgbf.extension.server.service.api.client.executor;

import ci.gouv.dgbf.extension.server.service.api.response.CreateResponseDto;

import jakarta.ws.rs.core.GenericType;

public class CreateExecutor extends Executor<CreateResponseDto> {

	public CreateExecutor(String identifier) {
		super(new GenericType<>(CreateResponseDto.class), identifier);
	}

}
