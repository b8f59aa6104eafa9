/* Stands in for the identity server, which cannot be had here: serves the three services in memory. */
package ci.gouv.dgbf.system.identity.server.stub;

import ci.gouv.dgbf.system.identity.server.api.GenderService;
import ci.gouv.dgbf.system.identity.server.api.RegistrationNumberGroupService;

import com.sun.net.httpserver.HttpServer;

import jakarta.validation.ConstraintViolation;
import jakarta.validation.Validation;
import jakarta.validation.Validator;
import jakarta.ws.rs.BadRequestException;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.net.URI;
import java.util.Map;
import java.util.Set;

import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;
import org.glassfish.jersey.jsonb.JsonBindingFeature;
import org.glassfish.jersey.server.ResourceConfig;

/** Serves the identity, gender and registration-number group services on a free port of localhost until closed. */
public class IdentityServer implements AutoCloseable {

	private static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();

	private final HttpServer server = JdkHttpServerFactory.createHttpServer(URI.create("http://localhost:0/"), new ResourceConfig()
			.register(JsonBindingFeature.class).register(new IdentityResource()).register(new GenderResource())
			.register(new RegistrationNumberGroupResource()));

	public URI uri() {
		return URI.create("http://localhost:" + server.getAddress().getPort() + "/");
	}

	@Override
	public void close() {
		server.stop(0);
	}

	/** Answers 400 with the violations as text when the request breaks one of its constraints. */
	static void validate(Object request) {
		Set<ConstraintViolation<Object>> violations = VALIDATOR.validate(request);
		if(!violations.isEmpty())
			throw new BadRequestException(Response.status(Response.Status.BAD_REQUEST).type(MediaType.TEXT_PLAIN)
					.entity(violations.stream().map(violation -> violation.getPropertyPath() + " " + violation.getMessage()).toList().toString()).build());
	}

	/** The identifier, in a table of identifiers and codes, of the given code. */
	static Response identifierOf(String code, Map<String, String> table) {
		return Response.ok(table.entrySet().stream().filter(entry -> entry.getValue().equals(code)).findFirst().orElseThrow().getKey()).build();
	}

	@Path(GenderService.PATH)
	public static class GenderResource implements GenderService {

		private final Map<String, String> genders = Map.of("G1", "MASCULIN", "G2", "FEMININ");

		@Override
		public Response getMasculineIdentifier(GetMasculineIdentifierRequestDto request) {
			validate(request);
			return identifierOf("MASCULIN", genders);
		}

	}

	@Path(RegistrationNumberGroupService.PATH)
	public static class RegistrationNumberGroupResource implements RegistrationNumberGroupService {

		private final Map<String, String> groups = Map.of("GM1", "FONCTION_PUBLIQUE", "GM2", "HORS_FONCTION_PUBLIQUE");

		@Override
		public Response getPublicFunctionIdentifier(GetPublicFunctionIdentifierRequestDto request) {
			validate(request);
			return identifierOf("FONCTION_PUBLIQUE", groups);
		}

	}

}
