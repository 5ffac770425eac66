// Stand-in for the StickyListHeaders fork's adapter type (old package): the served
// se.emilsjolander.stickylistheaders adapter under the fork's name.
package com.emilsjolander.components.stickylistheaders;

public interface StickyListHeadersAdapter extends se.emilsjolander.stickylistheaders.StickyListHeadersAdapter {
}
