/* Stands in for the maker's extension library, which cannot be had here: only what this library calls. */
package ci.gouv.dgbf.extension.server.service.api.client;

import ci.gouv.dgbf.extension.server.service.api.request.AbstractCreateByBatchRequestDto;
import ci.gouv.dgbf.extension.server.service.api.request.AbstractCreateByBatchRequestElementDto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A client that calls the REST proxy of a service that its caller hands it. */
public abstract class AbstractClient<S> {

	private S service;

	public AbstractClient<S> service(S service) {
		this.service = service;
		return this;
	}

	public S service() {
		return service;
	}

	protected StringHelper stringHelper() {
		return new StringHelper();
	}

	protected CollectionHelper collectionHelper() {
		return new CollectionHelper();
	}

	/** Wraps each data in an element of the given class and sets the audit fields on the request. */
	protected <R extends AbstractCreateByBatchRequestDto<E>, E extends AbstractCreateByBatchRequestElementDto<T>, T> R instantiateCreateByBatchRequestDto(
			Class<R> requestClass, Class<E> elementClass, List<T> datas, String auditWho, String auditSession) {
		try {
			R request = requestClass.getDeclaredConstructor().newInstance();
			List<E> elements = new ArrayList<>();
			for(T data : datas) {
				E element = elementClass.getDeclaredConstructor().newInstance();
				element.copyData(data);
				elements.add(element);
			}
			request.copyDatas(elements);
			request.setAuditWho(auditWho);
			request.setAuditSession(auditSession);
			return request;
		} catch (ReflectiveOperationException exception) {
			throw new IllegalStateException(exception);
		}
	}

	public static class StringHelper {
		public boolean isBlank(String string) {
			return string == null || string.isBlank();
		}
	}

	public static class CollectionHelper {
		public boolean isEmpty(Collection<?> collection) {
			return collection == null || collection.isEmpty();
		}
	}

}
