/* Stands in for the maker's extension library, which cannot be had here: only what this library calls. */
package ci.gouv.dgbf.extension.server.service.api.response;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/** The identifiers created, in the batch's order. */
@Getter @Setter @NoArgsConstructor @AllArgsConstructor
public class CreateByBatchResponseDto implements Serializable {

	private List<String> identifiers;

}
