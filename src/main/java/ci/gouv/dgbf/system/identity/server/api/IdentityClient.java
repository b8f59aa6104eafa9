/*
 * Client for the identity service: each operation has a request-based method and an overload that
 * builds the audited request from plain arguments before delegating to it. The request-based
 * method wraps the remote call in an executor labelled with an operation name. List lookups go
 * through GetIdentitiesExecutor, single lookups through GetIdentityExecutor, and creations through
 * the library's create executors. Each lambda reads service() only when its executor invokes it,
 * so the service set through the fluent setter is the one that receives the call.
 */
package ci.gouv.dgbf.system.identity.server.api;

import ci.gouv.dgbf.extension.server.service.api.client.AbstractClient;
import ci.gouv.dgbf.extension.server.service.api.client.executor.CreateByBatchExecutor;
import ci.gouv.dgbf.extension.server.service.api.client.executor.CreateExecutor;
import ci.gouv.dgbf.extension.server.service.api.client.executor.GetManyExecutor;
import ci.gouv.dgbf.extension.server.service.api.client.executor.GetOneExecutor;
import ci.gouv.dgbf.extension.server.service.api.request.GetByIdentifiersRequestDto;
import ci.gouv.dgbf.extension.server.service.api.response.CreateByBatchResponseDto;
import ci.gouv.dgbf.extension.server.service.api.response.CreateResponseDto;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.ws.rs.core.GenericType;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Set;

@ApplicationScoped
public class IdentityClient extends AbstractClient<IdentityService> implements Serializable {

	/* Service */

	@Override
	public IdentityClient service(IdentityService service) {
		// Narrows the return type so that chaining after setting the service keeps IdentityClient
		// methods in reach.
		return (IdentityClient) super.service(service);
	}

	/* Create */

	public CreateResponseDto create(IdentityService.CreateRequestDto request) {
		// The remote call is deferred in a lambda so the executor controls when it runs; the
		// string labels the operation.
		return new CreateExecutor("CREATION_IDENTITE").execute(() -> service().create(request));
	}

	/**
	 * Data and both audit values are copied onto the request as given, so a null identity reaches
	 * the service unchanged.
	 */
	public CreateResponseDto create(IdentityDto identity, String auditWho,String auditSession) {
		IdentityService.CreateRequestDto request = new IdentityService.CreateRequestDto();
		request.setData(identity);
		request.setAuditWho(auditWho);
		request.setAuditSession(auditSession);
		return create(request);
	}
	
	/* Create By Batch */

	public CreateByBatchResponseDto createByBatch(IdentityService.CreateByBatchRequestDto request) {
		return new CreateByBatchExecutor("CREATION_PAR_LOT_IDENTITE").execute(() -> service().createByBatch(request));
	}
	
	public CreateByBatchResponseDto createByBatch(List<IdentityDto> identities,String auditWho,String auditSession) {
		// Request assembly is delegated to the inherited factory, which receives the batch request
		// class and its element class along with the identities and audit values.
		IdentityService.CreateByBatchRequestDto request = instantiateCreateByBatchRequestDto(IdentityService.CreateByBatchRequestDto.class
				,IdentityService.CreateByBatchRequestElementDto.class, identities, auditWho, auditSession);
		return createByBatch(request);
	}
	
	/* Get Identifiers By Registration Numbers */

	public List<IdentityDto> getIdentifiersByRegistrationNumbers(IdentityService.GetIdentifiersByRegistrationNumbersRequestDto request) {
		// The result is a list of IdentityDto entries decoded by GetIdentitiesExecutor, not a list
		// of bare strings.
		return new GetIdentitiesExecutor("OBTENTION_IDENTIFIANTS_PAR_IDENTIFIANT_GROUPE_MATRICULE_ET_MATRICULES")
				.execute(() -> service().getIdentifiersByRegistrationNumbers(request));
	}

	/**
	 * Both the group identifier and the registration number set are placed on the request as
	 * given, so a null or empty set reaches the service as it is.
	 */
	public List<IdentityDto> getIdentifiersByRegistrationNumbers(String registrationNumberGroupIdentifier,Set<String> registrationNumbers
			,String auditWho,String auditSession) {
		IdentityService.GetIdentifiersByRegistrationNumbersRequestDto request = new IdentityService.GetIdentifiersByRegistrationNumbersRequestDto();
		request.setRegistrationNumberGroupIdentifier(registrationNumberGroupIdentifier);
		request.setRegistrationNumbers(registrationNumbers);
		request.setAuditWho(auditWho);
		request.setAuditSession(auditSession);
		return getIdentifiersByRegistrationNumbers(request);
	}
	
	/* Get Identifiers By Email Addresses */

	public List<IdentityDto> getIdentifiersByEmailAddresses(IdentityService.GetIdentifiersByEmailAddressesRequestDto request) {
		return new GetIdentitiesExecutor("OBTENTION_IDENTIFIANTS_PAR_ADRESSES_EMAIL")
				.execute(() -> service().getIdentifiersByEmailAddresses(request));
	}

	public List<IdentityDto> getIdentifiersByEmailAddresses(Set<String> emailAddresses,String auditWho,String auditSession) {
		IdentityService.GetIdentifiersByEmailAddressesRequestDto request = new IdentityService.GetIdentifiersByEmailAddressesRequestDto();
		request.setEmailAddresses(emailAddresses);
		request.setAuditWho(auditWho);
		request.setAuditSession(auditSession);
		return getIdentifiersByEmailAddresses(request);
	}

	/* Get Many */

	public List<IdentityDto> getByIdentifiers(GetByIdentifiersRequestDto request) {
		// Uses the library's shared GetByIdentifiersRequestDto instead of a request type nested in
		// IdentityService.
		return new GetIdentitiesExecutor("OBTENTION_PAR_IDENTIFIANTS").execute(() -> service().getByIdentifiers(request));
	}

	public List<IdentityDto> getByIdentifiers(Set<String> identifiers,String auditWho,String auditSession) {
		GetByIdentifiersRequestDto request = new GetByIdentifiersRequestDto();
		request.setIdentifiers(identifiers);
		request.setAuditWho(auditWho);
		request.setAuditSession(auditSession);
		return getByIdentifiers(request);
	}
	
	/* Get Many By Email Addresses */

	public List<IdentityDto> getByEmailAddresses(IdentityService.GetByEmailAddressesRequestDto request) {
		return new GetIdentitiesExecutor("OBTENTION_PAR_ADRESSES_EMAIL").execute(() -> service().getByEmailAddresses(request));
	}

	public List<IdentityDto> getByEmailAddresses(Set<String> emailAddresses,String auditWho,String auditSession) {
		IdentityService.GetByEmailAddressesRequestDto request = new IdentityService.GetByEmailAddressesRequestDto();
		request.setEmailAddresses(emailAddresses);
		request.setAuditWho(auditWho);
		request.setAuditSession(auditSession);
		return getByEmailAddresses(request);
	}
	
	/* Get One By Email Address */

	public IdentityDto getByEmailAddress(IdentityService.GetByEmailAddressRequestDto request) {
		// Single-result lookup, decoded into one IdentityDto by GetIdentityExecutor.
		return new GetIdentityExecutor("OBTENTION_PAR_ADRESSE_EMAIL").execute(() -> service().getByEmailAddress(request));
	}

	public IdentityDto getByEmailAddress(String emailAddress,String auditWho,String auditSession) {
		IdentityService.GetByEmailAddressRequestDto request = new IdentityService.GetByEmailAddressRequestDto();
		request.setEmailAddress(emailAddress);
		request.setAuditWho(auditWho);
		request.setAuditSession(auditSession);
		return getByEmailAddress(request);
	}
	
	/* Get One By Registration Number */

	public IdentityDto getByRegistrationNumber(IdentityService.GetByRegistrationNumberRequestDto request) {
		return new GetIdentityExecutor("OBTENTION_PAR_MATRICULE").execute(() -> service().getByRegistrationNumber(request));
	}

	/**
	 * The argument order is registration number first, then group identifier, which is the reverse
	 * of getIdentifiersByRegistrationNumbers.
	 */
	public IdentityDto getByRegistrationNumber(String registrationNumber,String registrationNumberGroupIdentifier,String auditWho,String auditSession) {
		IdentityService.GetByRegistrationNumberRequestDto request = new IdentityService.GetByRegistrationNumberRequestDto();
		request.setRegistrationNumber(registrationNumber);
		request.setRegistrationNumberGroupIdentifier(registrationNumberGroupIdentifier);
		request.setAuditWho(auditWho);
		request.setAuditSession(auditSession);
		return getByRegistrationNumber(request);
	}

	/* Extract from a collection of objects */
	
	public IdentityDto getByIdentifier(String identifier,Collection<IdentityDto> dtos) {
		// Searches locally without any remote call; a blank identifier or a null or empty
		// collection returns null at once.
		if(stringHelper().isBlank(identifier) || collectionHelper().isEmpty(dtos))
			return null;
		// Linear scan that returns the first match, so with duplicates the earliest in iteration
		// order wins. Because equals is called on the argument, elements whose identifier is null
		// never match. For "A" over [B, A1, A2], where both A1 and A2 carry "A", the result is A1.
		for(IdentityDto dto : dtos)
			if(identifier.equals(dto.getIdentifier()))
				return dto;
		// Null here as well, so a caller cannot tell a missing match from a blank identifier or an
		// empty collection.
		return null;
	}
	
	/* Get All Registration Numbers */

	public List<IdentityDto> getAllRegistrationNumbers(IdentityService.GetAllRegistrationNumbersRequestDto request) {
		// Like the other list lookups, returns IdentityDto entries rather than plain registration
		// number strings.
		return new GetIdentitiesExecutor("OBTENTION_TOUS_MATRICULES")
				.execute(() -> service().getAllRegistrationNumbers(request));
	}

	public List<IdentityDto> getAllRegistrationNumbers(String registrationNumberGroupIdentifier,String auditWho,String auditSession) {
		IdentityService.GetAllRegistrationNumbersRequestDto request = new IdentityService.GetAllRegistrationNumbersRequestDto();
		request.setRegistrationNumberGroupIdentifier(registrationNumberGroupIdentifier);
		request.setAuditWho(auditWho);
		request.setAuditSession(auditSession);
		return getAllRegistrationNumbers(request);
	}
	
	/* Executors */
	
	class GetIdentitiesExecutor extends GetManyExecutor<IdentityDto> {
		/**
		 * The anonymous GenericType subclass keeps List<IdentityDto> available at runtime, so the
		 * executor can decode a typed list despite erasure.
		 */
		GetIdentitiesExecutor(String identifier) {
			super(new GenericType<List<IdentityDto>>() {}, identifier);
		}
	}
	
	class GetIdentityExecutor extends GetOneExecutor<IdentityDto> {
		GetIdentityExecutor(String identifier) {
			// A plain class token is enough for a single object, since IdentityDto has no type
			// parameters.
			super(IdentityDto.class,identifier);
		}
	}

}
