/*
 * Fetches the masculine gender identifier through the gender service, running the call inside a
 * string executor that is labelled with the operation identifier the service interface declares.
 * The overload taking plain audit values builds the request and then delegates to the
 * request-based method.
 */
package ci.gouv.dgbf.system.identity.server.api;

import ci.gouv.dgbf.extension.server.service.api.client.AbstractClient;
import ci.gouv.dgbf.extension.server.service.api.client.executor.GetStringExecutor;

import jakarta.enterprise.context.ApplicationScoped;

import java.io.Serializable;

@ApplicationScoped
public class GenderClient extends AbstractClient<GenderService> implements Serializable {
	
	/* Service */
	
	@Override
	public GenderClient service(GenderService service) {
		// Narrows the inherited fluent setter's return type, so chained calls keep access to
		// GenderClient methods.
		return (GenderClient) super.service(service);
	}
	
	/* Get */
	
	public String getMasculineIdentifier(GenderService.GetMasculineIdentifierRequestDto request) {
		return new GetStringExecutor(GenderService.GET_MASCULINE_IDENTIFIER_IDENTIFIER)
			.execute(() -> service().getMasculineIdentifier(request));
	}
	
	public String getMasculineIdentifier(String auditWho,String auditSession) {
		GenderService.GetMasculineIdentifierRequestDto request = new GenderService.GetMasculineIdentifierRequestDto();
		request.setAuditWho(auditWho);
		request.setAuditSession(auditSession);
		return getMasculineIdentifier(request);
	}

}
