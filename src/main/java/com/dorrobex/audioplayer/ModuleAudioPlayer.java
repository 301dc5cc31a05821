/*
 * Exposes an AudioPlayer to the APICloud JavaScript engine. Each jsmethod_ call on this module
 * goes to the single player the module holds, except the library scan, which goes to a static
 * AudioPlayer method.
 */
package com.dorrobex.audioplayer;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.annotation.UzJavascriptMethod;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

/**
 * Bridges the JS methods to one AudioPlayer. The engine builds modules on the main thread, so the
 * player's handlers run on the main looper.
 */
public class ModuleAudioPlayer extends UZModule {

    /**
     * Created with the module, so every JS call on one module instance acts on the same player
     * state.
     */
    private final AudioPlayer mPlayer = new AudioPlayer();

    public ModuleAudioPlayer(UZWebView webView) {
        super(webView);
    }

    @UzJavascriptMethod
    public void jsmethod_initPlayer(UZModuleContext moduleContext) {
        // Only this call gives the player a Context and the app's cache directory path. mContext
        // is inherited from UZModule.
        mPlayer.initPlayer(moduleContext, mContext, mContext.getCacheDir().getAbsolutePath());
    }

    @UzJavascriptMethod
    public void jsmethod_play(UZModuleContext moduleContext) {
        // The transport calls (play, pause, stop, reset, release) take nothing from JS, so their
        // module context is not passed on.
        mPlayer.play();
    }

    @UzJavascriptMethod
    public void jsmethod_pause(UZModuleContext moduleContext) {
        mPlayer.pause();
    }

    @UzJavascriptMethod
    public void jsmethod_stop(UZModuleContext moduleContext) {
        mPlayer.stop();
    }

    @UzJavascriptMethod
    public void jsmethod_reset(UZModuleContext moduleContext) {
        mPlayer.reset();
    }

    @UzJavascriptMethod
    public void jsmethod_release(UZModuleContext moduleContext) {
        mPlayer.release();
    }

    @UzJavascriptMethod
    public void jsmethod_setCurrent(UZModuleContext moduleContext) {
        // From here on, each call hands its module context to the player, unlike the transport
        // calls above.
        mPlayer.setCurrent(moduleContext);
    }

    @UzJavascriptMethod
    public void jsmethod_getCurrent(UZModuleContext moduleContext) {
        mPlayer.getCurrent(moduleContext);
    }

    @UzJavascriptMethod
    public void jsmethod_getState(UZModuleContext moduleContext) {
        mPlayer.getState(moduleContext);
    }

    @UzJavascriptMethod
    public void jsmethod_getBufferRatio(UZModuleContext moduleContext) {
        mPlayer.getBufferRatio(moduleContext);
    }

    @UzJavascriptMethod
    public void jsmethod_addEventListener(UZModuleContext moduleContext) {
        mPlayer.addEventListener(moduleContext);
    }

    @UzJavascriptMethod
    public void jsmethod_removeEventListener(UZModuleContext moduleContext) {
        mPlayer.removeEventListener(moduleContext);
    }

    @UzJavascriptMethod
    public void jsmethod_scanAudioLibrary(UZModuleContext moduleContext) {
        // Static: the scan does not touch this module's player; it uses only the call's context
        // and the app Context.
        AudioPlayer.scanAudioLibrary(moduleContext, mContext);
    }
}
