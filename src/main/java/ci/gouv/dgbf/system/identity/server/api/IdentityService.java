/*
 * Declares the JAX-RS contract for the identity resource, together with the request DTOs its
 * endpoints take. Every endpoint is a POST that consumes and produces JSON, so even the reads send
 * their keys and audit fields in a request body rather than in the URL. Each operation pairs an
 * identifier constant, used as the OpenAPI operationId, with a path constant that is appended to
 * PATH. Creation comes in a single form and a batch form. The remaining operations are reads keyed
 * by identifiers, email addresses, registration numbers or a registration number group. The nested
 * DTOs map Java properties to French JSON keys: the Java names are kept in FIELD_ constants for
 * JsonbPropertyOrder, and the wire names in JSON_ constants for JsonbProperty.
 */
package ci.gouv.dgbf.system.identity.server.api;

import ci.gouv.dgbf.extension.server.service.api.Service;
import ci.gouv.dgbf.extension.server.service.api.request.AbstractAuditedRequestJsonDto;
import ci.gouv.dgbf.extension.server.service.api.request.AbstractCreateByBatchRequestDto;
import ci.gouv.dgbf.extension.server.service.api.request.AbstractCreateByBatchRequestElementDto;
import ci.gouv.dgbf.extension.server.service.api.request.AbstractCreateRequestDto;
import ci.gouv.dgbf.extension.server.service.api.request.GetByIdentifiersRequestDto;
import ci.gouv.dgbf.extension.server.service.api.response.CreateByBatchResponseDto;
import ci.gouv.dgbf.extension.server.service.api.response.CreateResponseDto;

import jakarta.json.bind.annotation.JsonbProperty;
import jakarta.json.bind.annotation.JsonbPropertyOrder;
import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import org.eclipse.microprofile.openapi.annotations.Operation;
import org.eclipse.microprofile.openapi.annotations.media.Content;
import org.eclipse.microprofile.openapi.annotations.media.Schema;
import org.eclipse.microprofile.openapi.annotations.responses.APIResponse;
import org.eclipse.microprofile.openapi.annotations.responses.APIResponses;
import org.eclipse.microprofile.openapi.annotations.tags.Tag;

/**
 * Every method path below resolves relative to this root, so changing PATH moves all the endpoints
 * at once. The Tag groups them under one heading in the generated OpenAPI document.
 */
@Path(value = IdentityService.PATH)
@Tag(name = "Gestion des identités")
public interface IdentityService extends Service {

    /**
     * Interface fields are implicitly public static final, so these strings are compile-time
     * constants and can be used inside annotations.
     */
    String PATH = "identites";

    /* Create */

    String CREATE_IDENTIFIER = "CREATION_IDENTITE";
    /**
     * A lone slash maps creation onto the resource root itself, so a POST to identites creates one
     * identity; the batch form lives under par-lot instead.
     */
    String CREATE_PATH = "/";

    /**
     * Documented to answer 201 with a CreateResponseDto on success and 400 with a plain string
     * body on a bad request; the identity to create travels in the request under the key donnee.
     */
    @Path(value = CREATE_PATH)
    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(operationId = CREATE_IDENTIFIER,summary = "Création d'une identité",description = "Ce service permet de créer une identité")
    @APIResponses(value = {@APIResponse(responseCode = "201",content = @Content(schema = @Schema(implementation = CreateResponseDto.class)))
            ,@APIResponse(responseCode = "400",content = @Content(schema = @Schema(implementation = String.class)))})
    Response create(CreateRequestDto request);

    /* Create by batch */

    String CREATE_BY_BATCH_IDENTIFIER = "CREATION_PAR_LOT_IDENTITE";
    String CREATE_BY_BATCH_PATH = "par-lot";

    /**
     * Documented to answer 200 rather than 201, with a CreateByBatchResponseDto, and to report 400
     * or 500 as a plain string; the request lists its elements under the key donnees.
     */
    @Path(value = CREATE_BY_BATCH_PATH)
    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(operationId = CREATE_BY_BATCH_IDENTIFIER,summary = "Création par lot d'identité", description = "Ce service permet de créer par lot des identités")
    @APIResponses(value = {@APIResponse(responseCode = "200",content = @Content(schema = @Schema(implementation = CreateByBatchResponseDto.class))),
            @APIResponse(responseCode = "400",content = @Content(schema = @Schema(implementation = String.class))),
            @APIResponse(responseCode = "500",content = @Content(schema = @Schema(implementation = String.class))),
    })
    Response createByBatch(CreateByBatchRequestDto request);

    /* Get Identifiers by Registration Numbers */

    String GET_IDENTIFIERS_BY_REGISTRATION_NUMBERS_IDENTIFIER  = "OBTENTION_IDENTIFIANTS_PAR_IDENTIFIANT_GROUPE_MATRICULE_ET_MATRICULES";
    String GET_IDENTIFIERS_BY_REGISTRATION_NUMBERS_PATH = "identifiants-par-identifiant-groupe-matricule-et-matricules";

    /**
     * Needs both a registration number group identifier and a set of registration numbers; the 200
     * response is documented only with a string schema.
     */
    @Path(value = GET_IDENTIFIERS_BY_REGISTRATION_NUMBERS_PATH)
    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(operationId = GET_IDENTIFIERS_BY_REGISTRATION_NUMBERS_IDENTIFIER,summary = "Obtention d'identifiants par identifiant groupe matricule et matricules",description = "Ce service permet d'obtenir des identifiants par identifiant groupe matricule et matricules")
    @APIResponse(responseCode = "200",content = @Content(schema = @Schema(implementation = String.class)))
    Response getIdentifiersByRegistrationNumbers(GetIdentifiersByRegistrationNumbersRequestDto request);

    /* Get Identifiers by Email Addresses */

    String GET_IDENTIFIERS_BY_EMAIL_ADDRESSES_IDENTIFIER  = "OBTENTION_IDENTIFIANTS_PAR_ADRESSES_EMAIL";
    String GET_IDENTIFIERS_BY_EMAIL_ADDRESSES_PATH = "identifiants-par-adresses-email";

    /**
     * Same shape as the registration-number lookup above, but keyed by a set of email addresses
     * alone, with no group identifier.
     */
    @Path(value = GET_IDENTIFIERS_BY_EMAIL_ADDRESSES_PATH)
    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(operationId = GET_IDENTIFIERS_BY_EMAIL_ADDRESSES_IDENTIFIER,summary = "Obtention d'identifiants par adresses email",description = "Ce service permet d'obtenir des identifiants par adresses email")
    @APIResponse(responseCode = "200",content = @Content(schema = @Schema(implementation = String.class)))
    Response getIdentifiersByEmailAddresses(GetIdentifiersByEmailAddressesRequestDto request);

    /* Get By Identifiers */

    String GET_BY_IDENTIFIERS_IDENTIFIER = "OBTENTION_PAR_IDENTIFIANTS";
    String GET_BY_IDENTIFIERS_PATH = "par-identifiants";

    /**
     * Unlike the other reads, this request type comes from the shared extension library rather
     * than being nested in this interface; the 200 response is documented with the IdentityDto
     * schema.
     */
    @Path(value = GET_BY_IDENTIFIERS_PATH)
    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(operationId = GET_BY_IDENTIFIERS_IDENTIFIER,summary = "Obtention d'identités par identifiants",description = "Ce service permet d'obtenir des identités par leurs identifiants")
    @APIResponse(responseCode = "200",content = @Content(schema = @Schema(implementation = IdentityDto.class)))
    Response getByIdentifiers(GetByIdentifiersRequestDto request);

    /* Get Identities by Email Addresses */

    String GET_BY_EMAIL_ADDRESSES_IDENTIFIER = "OBTENTION_PAR_ADRESSES_EMAIL";
    String GET_BY_EMAIL_ADDRESSES_PATH = "par-adresses-email";

    /**
     * Plural form: its request holds a set of addresses under adresseEmail.
     */
    @Path(value = GET_BY_EMAIL_ADDRESSES_PATH)
    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(operationId = GET_BY_EMAIL_ADDRESSES_IDENTIFIER,summary = "Obtention d'identités par adresses email",description = "Ce service permet d'obtenir des identités par adresses email")
    @APIResponse(responseCode = "200",content = @Content(schema = @Schema(implementation = IdentityDto.class)))
    Response getByEmailAddresses(GetByEmailAddressesRequestDto request);

    /* Get By Email Address */

    String GET_BY_EMAIL_ADDRESS_IDENTIFIER = "OBTENTION_PAR_ADRESSE_EMAIL";
    String GET_BY_EMAIL_ADDRESS_PATH = "par-adresse-email";

    /**
     * Takes a single address under the same adresseEmail key as the plural form, so the two
     * payloads differ only in whether that key holds a string or an array.
     */
    @Path(value = GET_BY_EMAIL_ADDRESS_PATH)
    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(operationId = GET_BY_EMAIL_ADDRESS_IDENTIFIER,summary = "Obtention d'identité par adresse email",description = "Ce service permet d'obtenir une identité par adresse email")
    @APIResponse(responseCode = "200",content = @Content(schema = @Schema(implementation = IdentityDto.class)))
    Response getByEmailAddress(GetByEmailAddressRequestDto request);

    /* Get by Registration Number */

    String GET_BY_REGISTRATION_NUMBER_IDENTIFIER = "OBTENTION_PAR_MATRICULE";
    String GET_BY_REGISTRATION_NUMBER_PATH = "par-matricule";

    /**
     * An identity is addressed here by the pair of registration number and group identifier; both
     * are marked NotNull in the request, so a number alone is not enough.
     */
    @Path(value = GET_BY_REGISTRATION_NUMBER_PATH)
    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(operationId = GET_BY_REGISTRATION_NUMBER_IDENTIFIER,summary = "Obtention d'identité par matricule",description = "Ce service permet d'obtenir une identité par matricule")
    @APIResponse(responseCode = "200",content = @Content(schema = @Schema(implementation = IdentityDto.class)))
    Response getByRegistrationNumber(GetByRegistrationNumberRequestDto request);

    /* Get All Registration Numbers */

    String GET_ALL_REGISTRATION_NUMBERS_IDENTIFIER = "OBTENTION_TOUS_MATRICULES";
    String GET_ALL_REGISTRATION_NUMBERS_PATH = "tous-matricules";

    /**
     * Keyed only by the group identifier; it is still a POST, so that identifier and the audit
     * fields travel in a JSON body.
     */
    @Path(value = GET_ALL_REGISTRATION_NUMBERS_PATH)
    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(operationId = GET_ALL_REGISTRATION_NUMBERS_IDENTIFIER,summary = "Obtention de tous les matricules",description = "Ce service permet d'obtenir tous les matricules")
    @APIResponse(responseCode = "200",content = @Content(schema = @Schema(implementation = IdentityDto.class)))
    Response getAllRegistrationNumbers(GetAllRegistrationNumbersRequestDto request);

    /**
     * Nested classes of an interface are implicitly public static, so these DTOs are used as
     * IdentityService.CreateRequestDto and need no outer instance.
     */
    class CreateRequestDto extends AbstractCreateRequestDto implements Serializable {

        @JsonbProperty("donnee") @Getter @Setter private IdentityDto data;
    }

    /**
     * Only datas is declared in this class; ignoreExistings and auditWho are named in the order
     * list but not declared here.
     */
    @JsonbPropertyOrder({"datas", "ignoreExistings", "auditWho"})
    class CreateByBatchRequestDto extends AbstractCreateByBatchRequestDto<CreateByBatchRequestElementDto> implements Serializable {

        // The chained setter generated under Accessors returns this request, so further calls can
        // follow setDatas directly; the JSON key is donnees.
        @JsonbProperty("donnees") @Getter @Setter @Accessors(chain = true) private List<CreateByBatchRequestElementDto> datas;

        // Stores the caller's list itself, not a copy, so later changes to that list show up in
        // this request; a null argument leaves the field null.
        public void copyDatas(List<CreateByBatchRequestElementDto> datas) {
            this.datas = datas;
        }
    }

    /**
     * Each batch element wraps one identity under donnee, next to a reference property that is not
     * declared in this class; the order list puts reference first.
     */
    @JsonbPropertyOrder({"reference", "data"})
    class CreateByBatchRequestElementDto extends AbstractCreateByBatchRequestElementDto<IdentityDto> implements Serializable {

        @JsonbProperty("donnee") @Getter @Setter private IdentityDto data;

        // Fulfils the superclass hook by keeping the given identity object itself, so the caller
        // and this element share one instance.
        @Override
        public void copyData(IdentityDto data) {
            this.data = data;
        }
    }

    /**
     * The order list uses the Java names from the FIELD_ constants, while the keys on the wire
     * come from the JSON_ constants. A body therefore carries idGroupeMatricule as a string and
     * matricule as an array of strings.
     */
    @JsonbPropertyOrder({GetIdentifiersByRegistrationNumbersRequestDto.FIELD_RN_GROUP_ID, GetIdentifiersByRegistrationNumbersRequestDto.FIELD_REGISTRATION_NUMBERS, "auditWho"})
    class GetIdentifiersByRegistrationNumbersRequestDto extends AbstractAuditedRequestJsonDto implements Serializable {

        @NotNull
        @JsonbProperty(value = GetIdentifiersByRegistrationNumbersRequestDto.JSON_REGISTRATION_NUMBER_GROUP_IDENTIFIER) @Getter @Setter private String registrationNumberGroupIdentifier;

        // Because this is a Set, duplicate numbers in the incoming array collapse into one entry.
        // The key is the singular matricule even though it holds many values.
        @NotNull
        @JsonbProperty(value = GetIdentifiersByRegistrationNumbersRequestDto.JSON_REGISTRATION_NUMBERS) @Getter @Setter private Set<String> registrationNumbers;

        // These values must match the Java field names exactly, because they are used in
        // JsonbPropertyOrder; keep them in step whenever a field is renamed.
        public static final String FIELD_RN_GROUP_ID = "registrationNumberGroupIdentifier";
        public static final String FIELD_REGISTRATION_NUMBERS = "registrationNumbers";

        // Same wire keys as GetByRegistrationNumberRequestDto, so the two requests name the group
        // identifier and the number fields identically.
        public static final String JSON_REGISTRATION_NUMBER_GROUP_IDENTIFIER = "idGroupeMatricule";
        public static final String JSON_REGISTRATION_NUMBERS = "matricule";

    }

    @JsonbPropertyOrder({GetIdentifiersByEmailAddressesRequestDto.FIELD_EMAIL_ADDRESSES, "auditWho"})
    class GetIdentifiersByEmailAddressesRequestDto extends AbstractAuditedRequestJsonDto implements Serializable {

        // The key adresseEmail holds an array here; as a Set, a repeated address counts only once.
        @NotNull
        @JsonbProperty(value = GetIdentifiersByEmailAddressesRequestDto.JSON_EMAIL_ADDRESSES) @Getter @Setter private Set<String> emailAddresses;

        public static final String FIELD_EMAIL_ADDRESSES = "emailAddresses";

        public static final String JSON_EMAIL_ADDRESSES = "adresseEmail";

    }

    /**
     * Lombok's ToString prints only the fields declared in this class by default, so the audit
     * fields of the superclass are left out of the output.
     */
    @JsonbPropertyOrder({GetByEmailAddressesRequestDto.FIELD_EMAIL_ADDRESSES, "auditWho"})
    @ToString
    class GetByEmailAddressesRequestDto extends AbstractAuditedRequestJsonDto implements Serializable {

        @NotNull
        @JsonbProperty(value = GetByEmailAddressesRequestDto.JSON_EMAIL_ADDRESSES) @Getter @Setter private Set<String> emailAddresses;

        public static final String FIELD_EMAIL_ADDRESSES = "emailAddresses";

        public static final String JSON_EMAIL_ADDRESSES = "adresseEmail";

    }

    /**
     * Besides auditWho, this order list also names auditSession, which is not declared in this
     * class.
     */
    @JsonbPropertyOrder({GetByEmailAddressRequestDto.FIELD_EMAIL_ADDRESS, "auditSession", "auditWho"})
    @ToString
    class GetByEmailAddressRequestDto extends AbstractAuditedRequestJsonDto implements Serializable {

        // A single string under adresseEmail, the same key that the plural requests use for an
        // array.
        @NotNull
        @JsonbProperty(value = GetByEmailAddressRequestDto.JSON_EMAIL_ADDRESS) @Getter @Setter private String emailAddress;

        public static final String FIELD_EMAIL_ADDRESS = "emailAddress";

        public static final String JSON_EMAIL_ADDRESS = "adresseEmail";

    }

    /**
     * The order puts the registration number before the group identifier, the reverse of
     * GetIdentifiersByRegistrationNumbersRequestDto.
     */
    @JsonbPropertyOrder({GetByRegistrationNumberRequestDto.FIELD_REGISTRATION_NUMBER, GetByRegistrationNumberRequestDto.FIELD_REGISTRATION_NUMBER_GROUP_IDENTIFIER, "auditSession", "auditWho"})
    @ToString
    class GetByRegistrationNumberRequestDto extends AbstractAuditedRequestJsonDto implements Serializable {

        @NotNull
        @JsonbProperty(value = GetByRegistrationNumberRequestDto.JSON_REGISTRATION_NUMBER) @Getter @Setter private String registrationNumber;

        // With NotNull on both fields, a request missing either key fails Bean Validation wherever
        // that validation is applied.
        @NotNull
        @JsonbProperty(value = GetByRegistrationNumberRequestDto.JSON_REGISTRATION_NUMBER_GROUP_IDENTIFIER) @Getter @Setter private String registrationNumberGroupIdentifier;

        public static final String FIELD_REGISTRATION_NUMBER = "registrationNumber";
        public static final String FIELD_REGISTRATION_NUMBER_GROUP_IDENTIFIER = "registrationNumberGroupIdentifier";

        public static final String JSON_REGISTRATION_NUMBER = "matricule";
        public static final String JSON_REGISTRATION_NUMBER_GROUP_IDENTIFIER = "idGroupeMatricule";

    }

    @JsonbPropertyOrder({GetAllRegistrationNumbersRequestDto.FIELD_REGISTRATION_NUMBER_GROUP_IDENTIFIER, "auditWho"})
    class GetAllRegistrationNumbersRequestDto extends AbstractAuditedRequestJsonDto implements Serializable {

        // The only field declared here is the group identifier, which is required and sent as
        // idGroupeMatricule.
        @NotNull
        @JsonbProperty(value = GetAllRegistrationNumbersRequestDto.JSON_REGISTRATION_NUMBER_GROUP_IDENTIFIER) @Getter @Setter private String registrationNumberGroupIdentifier;

        public static final String FIELD_REGISTRATION_NUMBER_GROUP_IDENTIFIER = "registrationNumberGroupIdentifier";

        public static final String JSON_REGISTRATION_NUMBER_GROUP_IDENTIFIER = "idGroupeMatricule";

    }

}
