/* Stands in for the maker's extension library, which cannot be had here: only what this library calls. */
package ci.gouv.dgbf.extension.server.service.api.request;

import java.io.Serializable;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class GetByIdentifiersRequestDto extends AbstractAuditedRequestJsonDto implements Serializable {

	private Set<String> identifiers;

}
