/*
 * Declares the JAX-RS contract for registration number groups: a single POST endpoint that returns
 * the public function identifier as plain text. Its request carries only audit data.
 * RegistrationNumberGroupClient uses this interface's operation identifier constant when it calls
 * the endpoint.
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

@Path(value = RegistrationNumberGroupService.PATH)
@Tag(name = "Gestion des groupes de matricule")
public interface RegistrationNumberGroupService extends Service {

    String PATH = "groupes-matricule";

    /**
     * Serves both as the OpenAPI operationId and as the label that RegistrationNumberGroupClient
     * passes to its executor, so changing it affects both.
     */
    String GET_PUBLIC_FUNCTION_IDENTIFIER_IDENTIFIER = "OBTENTION_IDENTIFIANT_FONCTION_PUBLIQUE";
    String GET_PUBLIC_FUNCTION_IDENTIFIER_PATH = "identifiant-fonction-publique";

    /**
     * Consumes JSON but produces text/plain, so the identifier comes back as a bare string rather
     * than a JSON value; the full path is groupes-matricule/identifiant-fonction-publique.
     */
    @Path(value = GET_PUBLIC_FUNCTION_IDENTIFIER_PATH)
    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.TEXT_PLAIN)
    @Operation(operationId = GET_PUBLIC_FUNCTION_IDENTIFIER_IDENTIFIER,summary = "Obtention de l'identifiant de fonction publique",description = "Ce service permet d'obtenir l'identifiant de fonction publique")
    @APIResponse(responseCode = "200",content = @Content(schema = @Schema(implementation = String.class)))
    Response getPublicFunctionIdentifier(GetPublicFunctionIdentifierRequestDto request);

    /**
     * Declares no fields of its own, so the body holds only the audit properties of its
     * superclass, which the client fills through setAuditWho and setAuditSession; auditWho is
     * listed first in the order.
     */
    @JsonbPropertyOrder({"auditWho"})
    class GetPublicFunctionIdentifierRequestDto extends AbstractAuditedRequestJsonDto implements Serializable {

    }

}
