/* Stands in for the maker's extension library, which cannot be had here: only what this library calls. */
package ci.gouv.dgbf.extension.server.service.api.request;

import java.util.List;

/** The body of a creation by batch, holding one element per data to create. */
public abstract class AbstractCreateByBatchRequestDto<E> extends AbstractAuditedRequestJsonDto {

	public abstract void copyDatas(List<E> datas);

}
