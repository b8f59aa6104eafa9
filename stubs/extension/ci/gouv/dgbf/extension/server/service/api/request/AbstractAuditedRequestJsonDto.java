/* Stands in for the maker's extension library, which cannot be had here: only what this library calls. */
package ci.gouv.dgbf.extension.server.service.api.request;

import lombok.Getter;
import lombok.Setter;

/** A request body that carries who makes the call and in which session. */
@Getter @Setter
public abstract class AbstractAuditedRequestJsonDto {

	private String auditWho;
	private String auditSession;

}
