/* Stands in for the maker's extension library, which cannot be had here: only what this library calls. */
package ci.gouv.dgbf.extension.server.service.api.client.executor;

import jakarta.ws.rs.core.GenericType;

public class GetOneExecutor<T> extends Executor<T> {

	public GetOneExecutor(Class<T> type, String identifier) {
		super(new GenericType<>(type), identifier);
	}

}
