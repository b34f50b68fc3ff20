/*
 * Listener for RectList: asked for more rows at the end, told when loading finishes.
 */
package com.evrabex.window.control.list;


public interface IListDownloadMore {

    void downloadFinish();
    void downloadMoreList();
}
