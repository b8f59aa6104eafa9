/* Stands in for the maker's extension library, which cannot be had here: only what this library calls. */
package ci.gouv.dgbf.extension.server.service.api.request;

/** One element of a creation by batch, wrapping the data to create. */
public abstract class AbstractCreateByBatchRequestElementDto<T> {

	public abstract void copyData(T data);

}
