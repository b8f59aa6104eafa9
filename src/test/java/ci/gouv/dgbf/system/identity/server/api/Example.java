/*
 * Shows the calls a calling application makes, against an IdentityServer on a free local port. It
 * fetches the masculine gender and public-function group identifiers and uses them to create one
 * identity and then a batch of two. It then prints lookups by email address, by registration
 * number and of all registration numbers, as JSON. The try-with-resources stops the server and
 * closes the Jsonb when main ends, even if a call throws.
 */
package ci.gouv.dgbf.system.identity.server.api;

import ci.gouv.dgbf.system.identity.server.stub.IdentityServer;

import jakarta.json.bind.Jsonb;
import jakarta.json.bind.JsonbBuilder;
import jakarta.ws.rs.client.ClientBuilder;

import java.net.URI;
import java.time.LocalDate;
import java.util.List;

import org.glassfish.jersey.client.proxy.WebResourceFactory;
import org.glassfish.jersey.jsonb.JsonBindingFeature;

/** Calls the identity server's stand-in through the three clients, as a calling application does. */
public class Example {

	/** A REST proxy of the service served at the given address, its bodies in JSON-B. */
	static <S> S proxy(Class<S> service, URI uri) {
		// Each call builds a new JAX-RS client. WebResourceFactory turns the interface's JAX-RS
		// annotations into HTTP calls, and registering JsonBindingFeature makes request and
		// response bodies JSON-B.
		return WebResourceFactory.newResource(service, ClientBuilder.newClient().register(JsonBindingFeature.class).target(uri));
	}

	public static void main(String[] args) throws Exception {
		try (IdentityServer server = new IdentityServer(); Jsonb jsonb = JsonbBuilder.create()) {
			IdentityClient identityClient = new IdentityClient().service(proxy(IdentityService.class, server.uri()));
			String masculine = new GenderClient().service(proxy(GenderService.class, server.uri())).getMasculineIdentifier("exemple", "session-1");
			String publicFunction = new RegistrationNumberGroupClient().service(proxy(RegistrationNumberGroupService.class, server.uri()))
					.getPublicFunctionIdentifier("exemple", "session-1");
			System.out.println("Masculin : " + masculine + ", fonction publique : " + publicFunction);

			// The group and gender come from the server's answers above rather than from literal
			// identifiers.
			String identifier = identityClient.create(new IdentityDto().setEmailAddress("kouassi.yao@exemple.ci").setRegistrationNumber("100001A")
					.setRegistrationNumberGroupIdentifier(publicFunction).setFirstName("Kouassi").setLastNames("Yao Didier").setGenderIdentifier(masculine)
					.setBirthDate(LocalDate.of(1980, 5, 14)), "exemple", "session-1").getIdentifier();
			System.out.println("Créée : " + identifier);
			// The batch elements set fewer fields than the single creation: the first has no
			// gender, and neither has a birth date.
			List<String> identifiers = identityClient.createByBatch(List.of(
					new IdentityDto().setEmailAddress("konan.aya@exemple.ci").setRegistrationNumber("100002B").setRegistrationNumberGroupIdentifier(publicFunction)
							.setFirstName("Konan").setLastNames("Aya"),
					new IdentityDto().setEmailAddress("traore.ali@exemple.ci").setRegistrationNumber("100003C").setRegistrationNumberGroupIdentifier(publicFunction)
							.setFirstName("Traoré").setLastNames("Ali").setGenderIdentifier(masculine)), "exemple", "session-1").getIdentifiers();
			System.out.println("Créées par lot : " + identifiers);

			System.out.println("Par adresse email : " + jsonb.toJson(identityClient.getByEmailAddress("kouassi.yao@exemple.ci", "exemple", "session-1")));
			// A registration number is looked up within a group, here public function, where
			// 100003C was created in the batch.
			System.out.println("Par matricule : " + jsonb.toJson(identityClient.getByRegistrationNumber("100003C", publicFunction, "exemple", "session-1")));
			// Lists every identity of the public-function group, including the three created
			// above.
			System.out.println("Tous les matricules : " + jsonb.toJson(identityClient.getAllRegistrationNumbers(publicFunction, "exemple", "session-1")));
		}
	}

}
