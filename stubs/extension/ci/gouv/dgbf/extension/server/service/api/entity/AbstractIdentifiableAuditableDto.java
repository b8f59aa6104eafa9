/* Stands in for the maker's extension library, which cannot be had here: only what this library calls. */
package ci.gouv.dgbf.extension.server.service.api.entity;

import lombok.Getter;

/** A DTO of an entity that has an identifier. */
@Getter
public abstract class AbstractIdentifiableAuditableDto {

	private String identifier;

	/** Returns this DTO so that subclasses can narrow it and chain their setters. */
	public AbstractIdentifiableAuditableDto setIdentifier(String identifier) {
		this.identifier = identifier;
		return this;
	}

}
