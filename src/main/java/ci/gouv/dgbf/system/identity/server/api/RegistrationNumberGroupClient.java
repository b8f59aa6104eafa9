/*
 * An application-scoped CDI client wraps a RegistrationNumberGroupService proxy and fetches the
 * public function identifier as a string. Callers pass either a ready-made request or just the
 * audit values; both routes end in a single GetStringExecutor call.
 */
package ci.gouv.dgbf.system.identity.server.api;

import ci.gouv.dgbf.extension.server.service.api.client.AbstractClient;
import ci.gouv.dgbf.extension.server.service.api.client.executor.GetStringExecutor;

import jakarta.enterprise.context.ApplicationScoped;

import java.io.Serializable;

@ApplicationScoped
public class RegistrationNumberGroupClient extends AbstractClient<RegistrationNumberGroupService> implements Serializable {

    /**
     * Overridden only to narrow the return type so that chained calls keep this class; the cast
     * holds as long as the base method returns the current object.
     */
    @Override
    public RegistrationNumberGroupClient service(RegistrationNumberGroupService service) {
        return (RegistrationNumberGroupClient) super.service(service);
    }

    public String getPublicFunctionIdentifier(RegistrationNumberGroupService.GetPublicFunctionIdentifierRequestDto request) {
        // The call is passed as a lambda, so GetStringExecutor, labelled with the operation
        // identifier, decides when service() is invoked and produces the String from its Response.
        return new GetStringExecutor(RegistrationNumberGroupService.GET_PUBLIC_FUNCTION_IDENTIFIER_IDENTIFIER).execute(() -> service().getPublicFunctionIdentifier(request));
    }

    /**
     * Builds a fresh request that holds only the audit values, passed through unchanged even when
     * null, then delegates to the overload above.
     */
    public String getPublicFunctionIdentifier(String auditWho, String auditSession) {
        RegistrationNumberGroupService.GetPublicFunctionIdentifierRequestDto request = new RegistrationNumberGroupService.GetPublicFunctionIdentifierRequestDto();
        request.setAuditWho(auditWho);
        request.setAuditSession(auditSession);
        return getPublicFunctionIdentifier(request);
    }
}
