/* Stands in for the maker's extension library, which cannot be had here: only what this library calls. */
package ci.gouv.dgbf.extension.server.service.api.request;

/** The body of a single creation; subclasses add the data to create. */
public abstract class AbstractCreateRequestDto extends AbstractAuditedRequestJsonDto {}
