/* Stands in for the maker's extension library, which cannot be had here: only what this library calls. */
package ci.gouv.dgbf.extension.server.service.api.client.executor;

import ci.gouv.dgbf.extension.server.service.api.response.CreateByBatchResponseDto;

import jakarta.ws.rs.core.GenericType;

public class CreateByBatchExecutor extends Executor<CreateByBatchResponseDto> {

	public CreateByBatchExecutor(String identifier) {
		super(new GenericType<>(CreateByBatchResponseDto.class), identifier);
	}

}
