/*
 * Working replacement for UpdatePlugin (org.lzh.framework.updatepluginlib, not served by any
 * registry): written from its callers. The check is real; the download and install are the device's.
 */
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

/** Turns the check response's body into an {@link Update}. */
public interface UpdateParser {
    Update parse(String response) throws Exception;
}
