/* Stands in for the identity server, which cannot be had here: serves the three services in memory. */
package ci.gouv.dgbf.system.identity.server.stub;

import static ci.gouv.dgbf.system.identity.server.stub.IdentityServer.validate;

import ci.gouv.dgbf.extension.server.service.api.request.GetByIdentifiersRequestDto;
import ci.gouv.dgbf.extension.server.service.api.response.CreateByBatchResponseDto;
import ci.gouv.dgbf.extension.server.service.api.response.CreateResponseDto;
import ci.gouv.dgbf.system.identity.server.api.IdentityDto;
import ci.gouv.dgbf.system.identity.server.api.IdentityService;

import jakarta.ws.rs.NotFoundException;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.core.Response;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

/** Keeps the identities in memory, each under the identifier that it was given at its creation. */
@Path(IdentityService.PATH)
public class IdentityResource implements IdentityService {

	private final Map<String, IdentityDto> identities = new ConcurrentHashMap<>();

	@Override
	public Response create(CreateRequestDto request) {
		validate(request);
		return Response.status(Response.Status.CREATED).entity(new CreateResponseDto(store(request.getData()))).build();
	}

	@Override
	public Response createByBatch(CreateByBatchRequestDto request) {
		validate(request);
		return Response.ok(new CreateByBatchResponseDto(request.getDatas().stream().map(element -> store(element.getData())).toList())).build();
	}

	@Override
	public Response getIdentifiersByRegistrationNumbers(GetIdentifiersByRegistrationNumbersRequestDto request) {
		validate(request);
		return Response.ok(find(inGroup(request.getRegistrationNumberGroupIdentifier())
				.and(identity -> request.getRegistrationNumbers().contains(identity.getRegistrationNumber())), IdentityResource::registrationNumber)).build();
	}

	@Override
	public Response getIdentifiersByEmailAddresses(GetIdentifiersByEmailAddressesRequestDto request) {
		validate(request);
		return Response.ok(find(identity -> request.getEmailAddresses().contains(identity.getEmailAddress())
				, identity -> new IdentityDto().setIdentifier(identity.getIdentifier()).setEmailAddress(identity.getEmailAddress()))).build();
	}

	@Override
	public Response getByIdentifiers(GetByIdentifiersRequestDto request) {
		validate(request);
		return Response.ok(find(identity -> request.getIdentifiers().contains(identity.getIdentifier()), UnaryOperator.identity())).build();
	}

	@Override
	public Response getByEmailAddresses(GetByEmailAddressesRequestDto request) {
		validate(request);
		return Response.ok(find(identity -> request.getEmailAddresses().contains(identity.getEmailAddress()), UnaryOperator.identity())).build();
	}

	@Override
	public Response getByEmailAddress(GetByEmailAddressRequestDto request) {
		validate(request);
		return one(identity -> request.getEmailAddress().equals(identity.getEmailAddress()));
	}

	@Override
	public Response getByRegistrationNumber(GetByRegistrationNumberRequestDto request) {
		validate(request);
		return one(inGroup(request.getRegistrationNumberGroupIdentifier()).and(identity -> request.getRegistrationNumber().equals(identity.getRegistrationNumber())));
	}

	@Override
	public Response getAllRegistrationNumbers(GetAllRegistrationNumbersRequestDto request) {
		validate(request);
		return Response.ok(find(inGroup(request.getRegistrationNumberGroupIdentifier()), IdentityResource::registrationNumber)).build();
	}

	private String store(IdentityDto identity) {
		identity.setIdentifier(UUID.randomUUID().toString());
		identities.put(identity.getIdentifier(), identity);
		return identity.getIdentifier();
	}

	private List<IdentityDto> find(Predicate<IdentityDto> filter, UnaryOperator<IdentityDto> view) {
		return identities.values().stream().filter(filter).map(view).toList();
	}

	/** The whole identity that matches, or 404 when there is none. */
	private Response one(Predicate<IdentityDto> filter) {
		return Response.ok(find(filter, UnaryOperator.identity()).stream().findFirst()
				.orElseThrow(() -> new NotFoundException(Response.status(Response.Status.NOT_FOUND).entity("Identité introuvable").build()))).build();
	}

	private static Predicate<IdentityDto> inGroup(String registrationNumberGroupIdentifier) {
		return identity -> registrationNumberGroupIdentifier.equals(identity.getRegistrationNumberGroupIdentifier());
	}

	private static IdentityDto registrationNumber(IdentityDto identity) {
		return new IdentityDto().setIdentifier(identity.getIdentifier()).setRegistrationNumber(identity.getRegistrationNumber());
	}

}
