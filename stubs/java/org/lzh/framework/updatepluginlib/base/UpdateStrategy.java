/*
 * Working replacement for UpdatePlugin (org.lzh.framework.updatepluginlib, not served by any
 * registry): written from its callers. The check is real; the download and install are the device's.
 */
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

/** How a found update is offered. */
public interface UpdateStrategy {
    /** Ask first (true), or hand the download on at once. */
    boolean isShowUpdateDialog(Update update);

    boolean isAutoInstall();

    boolean isShowDownloadDialog();
}
