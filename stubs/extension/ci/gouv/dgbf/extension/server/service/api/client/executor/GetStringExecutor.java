/* Stands in for the maker's extension library, which cannot be had here: only what this library calls. */
package ci.gouv.dgbf.extension.server.service.api.client.executor;

import jakarta.ws.rs.core.GenericType;

/** Reads the response's body as text. */
public class GetStringExecutor extends Executor<String> {

	public GetStringExecutor(String identifier) {
		super(new GenericType<>(String.class), identifier);
	}

}
