/* Stands in for the maker's extension library, which cannot be had here: only what this library calls. */
package ci.gouv.dgbf.extension.server.service.api;

/** Marks the interfaces that a server exposes as REST services. */
public interface Service {}
