/*
 * Carries one identity between client and service, binding each Java field to a French JSON key
 * through JSON-B. Lombok generates chained getters and setters. setIdentifier is overridden so a
 * chain that starts with the identifier still returns IdentityDto.
 */
package ci.gouv.dgbf.system.identity.server.api;

import ci.gouv.dgbf.extension.server.service.api.entity.AbstractIdentifiableAuditableDto;

import jakarta.json.bind.annotation.JsonbProperty;
import jakarta.json.bind.annotation.JsonbPropertyOrder;

import java.io.Serializable;
import java.time.LocalDate;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * The order refers to Java property names, which is why the FIELD_ constants appear here. "audit"
 * is not declared in this class and is serialized last.
 */
@JsonbPropertyOrder({ 
	IdentityDto.FIELD_EMAIL_ADDRESS,
	IdentityDto.FIELD_REGISTRATION_NUMBER
	, IdentityDto.FIELD_REGISTRATION_NUMBER_GROUP_IDENTIFIER
	, IdentityDto.FIELD_FIRST_NAME
	, IdentityDto.FIELD_LAST_NAMES
	, IdentityDto.FIELD_BIRTH_DATE
	, IdentityDto.FIELD_GENDER_IDENTIFIER
	, "audit"})
@Getter @Setter @Accessors(chain = true)
public class IdentityDto extends AbstractIdentifiableAuditableDto implements Serializable {
	
	@JsonbProperty(JSON_EMAIL_ADDRESS) 
	private String emailAddress;
	
	@JsonbProperty(JSON_REGISTRATION_NUMBER) 
	private String registrationNumber;
	
	@JsonbProperty(JSON_REGISTRATION_NUMBER_GROUP_IDENTIFIER) 
	private String registrationNumberGroupIdentifier;
	
	// firstName is written under "nom" and lastNames under "prenoms"; the service sees the JSON
	// key, so rename the constant and the field together.
	@JsonbProperty(JSON_FIRST_NAME) 
	private String firstName;
	
	@JsonbProperty(JSON_LAST_NAMES) 
	private String lastNames;
	
	@JsonbProperty(JSON_GENDER_IDENTIFIER) 
	private String genderIdentifier;
	
	// JSON-B writes a LocalDate in ISO-8601 date form unless a date format is configured.
	@JsonbProperty(JSON_BIRTH_DATE) 
	private LocalDate birthDate;

	@Override
	public IdentityDto setIdentifier(String identifier) {
		// Casting the inherited fluent result back keeps chains typed as IdentityDto.
		return (IdentityDto) super.setIdentifier(identifier);
	}
	
	// Each FIELD_ value must equal its Java field name exactly, because the property order
	// annotation matches properties by these strings.
	public static final String FIELD_EMAIL_ADDRESS = "emailAddress"; 
	public static final String FIELD_REGISTRATION_NUMBER = "registrationNumber"; 
	public static final String FIELD_REGISTRATION_NUMBER_GROUP_IDENTIFIER = "registrationNumberGroupIdentifier";
	public static final String FIELD_FIRST_NAME = "firstName";
	public static final String FIELD_LAST_NAMES = "lastNames";
	public static final String FIELD_GENDER_IDENTIFIER = "genderIdentifier";
	public static final String FIELD_BIRTH_DATE = "birthDate";
	
	// JSON_ constants hold the keys used on the wire, and the @JsonbProperty annotations above
	// refer to them.
	public static final String JSON_EMAIL_ADDRESS = "adresseEmail";
	public static final String JSON_REGISTRATION_NUMBER = "matricule"; 
	public static final String JSON_REGISTRATION_NUMBER_GROUP_IDENTIFIER = "idGroupeMatricule";
	public static final String JSON_FIRST_NAME = "nom";
	public static final String JSON_LAST_NAMES = "prenoms";
	public static final String JSON_GENDER_IDENTIFIER = "idGenre";
	public static final String JSON_BIRTH_DATE = "dateNaissance";
	public static final String JSON_THIS = "identite";
}
