// Part of the backend replacement (stubs/server): the photo search endpoint.
package com.zentavex.backend;

final class Search {

	private final Backend backend;

	Search(Backend backend) {
		this.backend = backend;
	}
}
