// Part of the backend replacement (stubs/server): the Me tab's list endpoints (favourite lists, mall, orders, messages).
package com.zentavex.backend;

final class Lists {

	private final Backend backend;

	Lists(Backend backend) {
		this.backend = backend;
	}
}
