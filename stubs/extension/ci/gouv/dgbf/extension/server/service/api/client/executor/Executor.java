/* Stands in for the maker's extension library, which cannot be had here: only what this library calls. */
package ci.gouv.dgbf.extension.server.service.api.client.executor;

import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.core.GenericType;
import jakarta.ws.rs.core.Response;

import java.util.function.Supplier;

/** Runs a call to a service under its operation identifier and reads the response's body as its type. */
public class Executor<T> {

	private final GenericType<T> type;
	private final String identifier;

	public Executor(GenericType<T> type, String identifier) {
		this.type = type;
		this.identifier = identifier;
	}

	/** Throws, naming the operation, the status and the body's text, when the status is not 2xx. */
	public T execute(Supplier<Response> call) {
		try (Response response = call.get()) {
			if(response.getStatusInfo().getFamily() != Response.Status.Family.SUCCESSFUL)
				throw new WebApplicationException(String.format("%s a échoué : %d %s", identifier, response.getStatus()
						, response.readEntity(String.class)), response.getStatus());
			return response.readEntity(type);
		}
	}

}
