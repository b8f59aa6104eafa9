/*
 * Declares the JAX-RS contract for gender lookups under the "genres" path, with OpenAPI metadata.
 * Its one operation accepts an audited JSON request by POST and answers in plain text with the
 * masculine identifier.
 */
package ci.gouv.dgbf.system.identity.server.api;

import ci.gouv.dgbf.extension.server.service.api.Service;
import ci.gouv.dgbf.extension.server.service.api.request.AbstractAuditedRequestJsonDto;

import jakarta.json.bind.annotation.JsonbPropertyOrder;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.io.Serializable;

import org.eclipse.microprofile.openapi.annotations.Operation;
import org.eclipse.microprofile.openapi.annotations.media.Content;
import org.eclipse.microprofile.openapi.annotations.media.Schema;
import org.eclipse.microprofile.openapi.annotations.responses.APIResponse;
import org.eclipse.microprofile.openapi.annotations.tags.Tag;

@Path(GenderService.PATH)
@Tag(name = "Gestion des genres")
public interface GenderService extends Service {
	
	String PATH = "genres";
	
	/* Get */
	
	String GET_MASCULINE_IDENTIFIER_PATH = "identifiant-masculin";
	/**
	 * The same constant is used as the OpenAPI operation id and as the executor label in
	 * GenderClient, so the two names stay aligned.
	 */
	String GET_MASCULINE_IDENTIFIER_IDENTIFIER = "OBTENTION_IDENTIFIANT_MASCULIN";
	@Path(GET_MASCULINE_IDENTIFIER_PATH)
	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.TEXT_PLAIN)
	@Operation(operationId = GET_MASCULINE_IDENTIFIER_IDENTIFIER
		, summary = "Obtention de l'identifiant de masculin"
		, description = "Ce service permet d'obtenir l'identifiant de masculin"
	)
	@APIResponse(responseCode = "200", content = @Content(schema = @Schema(implementation = String.class)))
	Response getMasculineIdentifier(GetMasculineIdentifierRequestDto request);
	
	/**
	 * Declares no fields of its own, so every value comes from the audited base class; only
	 * auditWho gets a fixed position in the JSON output.
	 */
	@JsonbPropertyOrder({"auditWho"})
	public static class GetMasculineIdentifierRequestDto extends AbstractAuditedRequestJsonDto implements Serializable {}
	
}
