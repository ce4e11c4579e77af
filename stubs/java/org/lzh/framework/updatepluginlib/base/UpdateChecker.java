/*
 * Working replacement for UpdatePlugin (org.lzh.framework.updatepluginlib, not served by any
 * registry): written from its callers. The check is real; the download and install are the device's.
 */
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

/** Says whether a parsed {@link Update} is newer than what is installed. */
public interface UpdateChecker {
    boolean check(Update update) throws Exception;
}
