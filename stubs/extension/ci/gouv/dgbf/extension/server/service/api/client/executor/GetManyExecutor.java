/* Stands in for the maker's extension library, which cannot be had here: only what this library calls. */
package ci.gouv.dgbf.extension.server.service.api.client.executor;

import jakarta.ws.rs.core.GenericType;

import java.util.List;

public class GetManyExecutor<T> extends Executor<List<T>> {

	public GetManyExecutor(GenericType<List<T>> type, String identifier) {
		super(type, identifier);
	}

}
