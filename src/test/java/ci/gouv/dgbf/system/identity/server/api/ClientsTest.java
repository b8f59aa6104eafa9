/*
 * Runs the identity, gender and registration-number group clients against one IdentityServer,
 * which is started before all tests and closed after them, each client through a JAX-RS proxy from
 * Example.proxy. The tests share that server's in-memory store, so identities from one test stay
 * visible to the others. Each test therefore uses names of its own, and lookups that could also
 * meet other tests' records find theirs by identifier rather than by position or count. Every call
 * passes the same two trailing strings, "test" and "s".
 */
package ci.gouv.dgbf.system.identity.server.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ci.gouv.dgbf.extension.server.service.api.request.GetByIdentifiersRequestDto;
import ci.gouv.dgbf.system.identity.server.stub.IdentityServer;

import jakarta.ws.rs.WebApplicationException;

import java.time.LocalDate;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The three clients, through Jersey's proxies, over HTTP against the identity server's stand-in. */
class ClientsTest {

	static IdentityServer server;
	static IdentityClient identityClient;
	static GenderClient genderClient;
	static RegistrationNumberGroupClient registrationNumberGroupClient;

	@BeforeAll
	static void start() {
		// The server binds port 0, so the system picks a free port; uri() reads the port actually
		// bound, which is why the proxies are built only after construction.
		server = new IdentityServer();
		identityClient = new IdentityClient().service(Example.proxy(IdentityService.class, server.uri()));
		genderClient = new GenderClient().service(Example.proxy(GenderService.class, server.uri()));
		registrationNumberGroupClient = new RegistrationNumberGroupClient().service(Example.proxy(RegistrationNumberGroupService.class, server.uri()));
	}

	@AfterAll
	static void stop() {
		server.close();
	}

	/** An identity of the public function (GM1 in the stand-in's groups) whose email address and registration number are made of the given name. */
	static IdentityDto identity(String name) {
		return new IdentityDto().setEmailAddress(name + "@exemple.ci").setRegistrationNumber(name).setRegistrationNumberGroupIdentifier("GM1")
				.setFirstName("Nom " + name).setLastNames("Prénoms " + name).setGenderIdentifier("G1").setBirthDate(LocalDate.of(1990, 1, 31));
	}

	static String create(IdentityDto identity) {
		return identityClient.create(identity, "test", "s").getIdentifier();
	}

	@Test
	void create() {
		String identifier = create(identity("create"));
		IdentityDto found = identityClient.getByIdentifiers(Set.of(identifier), "test", "s").get(0);
		// Comparing all fields as one list makes a single failure show every field that differs at
		// once.
		assertEquals(List.of(identifier, "create@exemple.ci", "create", "GM1", "Nom create", "Prénoms create", "G1", LocalDate.of(1990, 1, 31))
				, List.of(found.getIdentifier(), found.getEmailAddress(), found.getRegistrationNumber(), found.getRegistrationNumberGroupIdentifier()
						, found.getFirstName(), found.getLastNames(), found.getGenderIdentifier(), found.getBirthDate()));
	}

	@Test
	void createByBatch() {
		List<String> identifiers = identityClient.createByBatch(List.of(identity("batch1"), identity("batch2")), "test", "s").getIdentifiers();
		List<IdentityDto> found = identityClient.getByIdentifiers(Set.copyOf(identifiers), "test", "s");
		// The lookup goes by identifier rather than by index because getByIdentifiers gives no
		// order. Mapping the returned identifiers, in their order, to registration numbers checks
		// that the response keeps the batch's order.
		assertEquals(List.of("batch1", "batch2"), identifiers.stream().map(identifier -> identityClient.getByIdentifier(identifier, found).getRegistrationNumber()).toList());
	}

	@Test
	void getIdentifiersByRegistrationNumbers() {
		String identifier = create(identity("number"));
		// Same registration number but in group GM2, with another email address, so only the group
		// filter can tell the two apart.
		create(identity("number").setEmailAddress("other-group@exemple.ci").setRegistrationNumberGroupIdentifier("GM2"));
		// "unknown" matches nothing and simply adds no element, giving size 1 rather than an
		// error.
		List<IdentityDto> found = identityClient.getIdentifiersByRegistrationNumbers("GM1", Set.of("number", "unknown"), "test", "s");
		assertEquals(1, found.size());
		assertEquals(List.of(identifier, "number"), List.of(found.get(0).getIdentifier(), found.get(0).getRegistrationNumber()));
		// This lookup returns only the identifier and the registration number, so the email
		// address comes back null.
		assertNull(found.get(0).getEmailAddress());
	}

	@Test
	void getIdentifiersByEmailAddresses() {
		String identifier = create(identity("emails"));
		List<IdentityDto> found = identityClient.getIdentifiersByEmailAddresses(Set.of("emails@exemple.ci", "unknown@exemple.ci"), "test", "s");
		assertEquals(1, found.size());
		assertEquals(List.of(identifier, "emails@exemple.ci"), List.of(found.get(0).getIdentifier(), found.get(0).getEmailAddress()));
		// The mirror case: only the identifier and the email address are filled in.
		assertNull(found.get(0).getRegistrationNumber());
	}

	@Test
	void getByIdentifiers() {
		String identifier = create(identity("identifiers1"));
		// A second identity that the identifier filter must leave out.
		create(identity("identifiers2"));
		List<IdentityDto> found = identityClient.getByIdentifiers(Set.of(identifier, "unknown"), "test", "s");
		assertEquals(List.of(identifier), found.stream().map(IdentityDto::getIdentifier).toList());
	}

	@Test
	void getByEmailAddresses() {
		String identifier = create(identity("many1"));
		create(identity("many2"));
		List<IdentityDto> found = identityClient.getByEmailAddresses(Set.of("many1@exemple.ci"), "test", "s");
		assertEquals(List.of(identifier, "Nom many1"), List.of(found.get(0).getIdentifier(), found.get(0).getFirstName()));
		assertEquals(1, found.size());
	}

	@Test
	void getByEmailAddress() {
		String identifier = create(identity("one"));
		IdentityDto found = identityClient.getByEmailAddress("one@exemple.ci", "test", "s");
		assertEquals(List.of(identifier, "Nom one"), List.of(found.getIdentifier(), found.getFirstName()));
	}

	@Test
	void getByRegistrationNumber() {
		String identifier = create(identity("byNumber"));
		// Shares the number "byNumber" but sits in GM2; a single-result lookup could return either
		// one without the group argument.
		create(identity("byNumber").setEmailAddress("byNumber-other@exemple.ci").setRegistrationNumberGroupIdentifier("GM2"));
		IdentityDto found = identityClient.getByRegistrationNumber("byNumber", "GM1", "test", "s");
		assertEquals(List.of(identifier, "byNumber@exemple.ci"), List.of(found.getIdentifier(), found.getEmailAddress()));
	}

	@Test
	void getAllRegistrationNumbers() {
		String identifier = create(identity("all"));
		String otherGroup = create(identity("all-other").setRegistrationNumberGroupIdentifier("GM2"));
		// Other tests' GM1 identities also come back, so the result's size is not checked and the
		// identity is found by its identifier.
		List<IdentityDto> found = identityClient.getAllRegistrationNumbers("GM1", "test", "s");
		assertEquals("all", identityClient.getByIdentifier(identifier, found).getRegistrationNumber());
		// The GM2 identity is absent from the GM1 list, so looking it up gives null.
		assertNull(identityClient.getByIdentifier(otherGroup, found));
		assertTrue(found.stream().allMatch(dto -> dto.getEmailAddress() == null));
	}

	@Test
	void getMasculineIdentifier() {
		// G1 is the key of MASCULIN in the server's gender table, and GM1 is the key of
		// FONCTION_PUBLIQUE in its group table.
		assertEquals("G1", genderClient.getMasculineIdentifier("test", "s"));
	}

	@Test
	void getPublicFunctionIdentifier() {
		assertEquals("GM1", registrationNumberGroupClient.getPublicFunctionIdentifier("test", "s"));
	}

	@Test
	void getByIdentifier() {
		IdentityDto second = new IdentityDto().setIdentifier("2");
		List<IdentityDto> dtos = List.of(new IdentityDto(), new IdentityDto().setIdentifier("1"), second);
		assertEquals(second, identityClient.getByIdentifier("2", dtos));
		// A blank identifier matches nothing, not even the element whose identifier is null; an
		// empty list also gives null rather than throwing.
		assertNull(identityClient.getByIdentifier(" ", dtos));
		assertNull(identityClient.getByIdentifier("2", List.of()));
	}

	@Test
	void requestMissingARequiredFieldFailsUnderItsOperation() {
		// The server's validation answers 400. The Executor turns any non-2xx response into a
		// WebApplicationException whose message begins with the operation's identifier, which is
		// what these checks look for.
		WebApplicationException byEmailAddress = assertThrows(WebApplicationException.class, () -> identityClient.getByEmailAddress(null, "test", "s"));
		assertTrue(byEmailAddress.getMessage().contains("OBTENTION_PAR_ADRESSE_EMAIL"), byEmailAddress.getMessage());
		WebApplicationException byRegistrationNumber = assertThrows(WebApplicationException.class
				, () -> identityClient.getByRegistrationNumber("any", null, "test", "s"));
		assertTrue(byRegistrationNumber.getMessage().contains("OBTENTION_PAR_MATRICULE"), byRegistrationNumber.getMessage());
		assertEquals(400, byRegistrationNumber.getResponse().getStatus());
	}

	@Test
	void identityKeepsItsJsonKeysOnTheWire() {
		String identifier = create(identity("wire"));
		GetByIdentifiersRequestDto request = new GetByIdentifiersRequestDto();
		request.setIdentifiers(Set.of(identifier));
		// Calls the raw proxy, not the client, so the body can be read as text and the JSON keys
		// seen as sent: the DTO's English getters must go out under these French names.
		String json = Example.proxy(IdentityService.class, server.uri()).getByIdentifiers(request).readEntity(String.class);
		for(String key : List.of("adresseEmail", "matricule", "idGroupeMatricule", "nom", "prenoms", "idGenre", "dateNaissance"))
			assertTrue(json.contains("\"" + key + "\":"), key + " in " + json);
	}

}
