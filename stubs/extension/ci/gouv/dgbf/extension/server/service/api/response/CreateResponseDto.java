/* Stands in for the maker's extension library, which cannot be had here: only what this library calls. */
package ci.gouv.dgbf.extension.server.service.api.response;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/** The identifier of what was created. */
@Getter @Setter @NoArgsConstructor @AllArgsConstructor
public class CreateResponseDto implements Serializable {

	private String identifier;

}
