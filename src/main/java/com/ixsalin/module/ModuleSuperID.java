/*
 * Exposes JavaScript-callable methods that forward to the SuperID SDK. Each call is answered with
 * a JSON object sent through its UZModuleContext's success, and errors go the same way as objects
 * with a "Msg" field. Every method except registerApp and version first runs checkAppToken, so
 * nothing else happens until an app_token is cached. Asynchronous SDK calls reply from their own
 * success and fail callbacks. The two activity launchers store the caller in mJsCallback instead,
 * and onActivityResult replies later from the returned Intent extras and cached ids.
 */
package com.ixsalin.module;

import android.content.Intent;
import android.widget.Toast;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.activity.Aty_FaceDetect;
import com.fendetia.facesdk.activity.Aty_NormalFaceDetect;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.annotation.UzJavascriptMethod;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges the JS methods to the SuperID face SDK. Each call answers its own JS callback; only the
 * face activities' caller is held in mJsCallback until onActivityResult answers it.
 */
public class ModuleSuperID extends UZModule {

	 /**
	  * Passed to both startActivityForResult calls. onActivityResult switches on resultCode alone
	  * and never compares this value.
	  */
	 static final int ACTIVITY_REQUEST_CODE = 100;
	 
	/**
	 * The caller of the face activity; onActivityResult nulls this after success, so the call gets
	 * at most one answer.
	 */
	private UZModuleContext mJsCallback;
	
	public ModuleSuperID(UZWebView webView) {
		super(webView);
		// Runs once per module instance, at construction, before any JS method can be called.
		SuperID.recordActive(mContext);
	}

	@UzJavascriptMethod
	public void jsmethod_registerApp(UZModuleContext moduleContext) { 
		// AppID and AppSecret come from the app's feature configuration under the "SuperID" key.
		// No reply is sent to moduleContext, so the JS caller gets no callback.
		SuperID.initFaceSDK(mContext,
				getFeatureValue("SuperID", "AppID"),
				getFeatureValue("SuperID", "AppSecret"));
	// Debug mode is switched on at every registration.
	SuperID.setDebugMode(true);
	}
	
	
	@UzJavascriptMethod
	public void jsmethod_version(UZModuleContext moduleContext) { 
		try {
			JSONObject ret = new JSONObject();
			ret.put("version", "V1.6.8");
			ret.put("build", "20160714");
			ret.put("APICloud", "20160714");
			moduleContext.success(ret, true);
		} catch (JSONException e) {
			// Here and in each catch below, a JSONException is only printed, so the JS call then
			// gets no reply.
			e.printStackTrace();
		}
	}
	
	
	//需要UID或OpenId
	@UzJavascriptMethod
	public void jsmethod_queryUserState(UZModuleContext moduleContext) {
		// On true an error has already been sent, so the method must return.
		if(checkAppToken(moduleContext))
			return;
		// openid takes precedence, and uid is read only when openid is empty.
		if(!moduleContext.optString("openid").equals("")) {
			SuperID.isOpenIDAuthorized(mContext, moduleContext.optString("openid")
					, new SuperID.IntSuccessCallback() {
				
				@Override
				public void onSuccess(int result) {
					// Only results 1 and 2 produce a reply. Any other value, like the onFail path,
					// leaves the JS call unanswered.
					switch (result) {
					case 1:
						try {
							JSONObject ret = new JSONObject();
							ret.put("State", "UserHasAuth");
							moduleContext.success(ret, true);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						break;
					case 2:
						try {
							JSONObject ret = new JSONObject();
							ret.put("State", "UserNoAuth");
							moduleContext.success(ret, true);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						break;

					default:
						break;
					}
				}
			}, new SuperID.IntFailCallback() {
				
				@Override
				public void onFail(int code) {
					//No Friendly Alert
				}
			});
			
		} else if (!moduleContext.optString("uid").equals("")){
			// Same mapping as the openid branch: 1 gives UserHasAuth and 2 gives UserNoAuth.
			SuperID.isUidAuthorized(mContext, moduleContext.optString("uid"), new SuperID.IntSuccessCallback() {
				
				@Override
				public void onSuccess(int result) {
					switch (result) {
					case 1:
						try {
							JSONObject ret = new JSONObject();
							ret.put("State", "UserHasAuth");
							moduleContext.success(ret, true);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						break;
					case 2:
						try {
							JSONObject ret = new JSONObject();
							ret.put("State", "UserNoAuth");
							moduleContext.success(ret, true);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						break;

					default:
						break;
					}
				}
			}, new SuperID.IntFailCallback() {
				
				@Override
				public void onFail(int code) {
					//No Friendly Alert
				}
			});
		} else {
			// With neither id given, the error still travels through success, as every reply in
			// this module does.
			try {
				JSONObject err = new JSONObject();
				err.put("Msg", "No uid or openid");
				moduleContext.success(err, true);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Sends {"Msg":"No registerApp"} to moduleContext and returns true when no app_token is cached. The cache is
	 * read twice, so the sent error and the return value agree only if the token does not change
	 * in between.
	 */
	private boolean checkAppToken(UZModuleContext moduleContext) {
		if(Cache.getCached(mContext, "app_token").equals("")) {
		try {
			JSONObject err = new JSONObject();
			err.put("Msg", "No registerApp");
			moduleContext.success(err, true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		}
		return Cache.getCached(mContext, "app_token").equals("");
	}

	@UzJavascriptMethod
	public void jsmethod_obtainLoginView(UZModuleContext moduleContext) {
		// The caller is stored before the token check. So when the check sends "No registerApp"
		// and returns, mJsCallback still holds this context.
		mJsCallback = moduleContext;
		if(checkAppToken(moduleContext))
			return;
		Intent intent = new Intent(getContext(), Aty_FaceDetect.class);
		// The value 1 is handed to Aty_FaceDetect unchanged, and the activity's outcome returns
		// through onActivityResult.
		intent.putExtra("intent_action", 1);
		startActivityForResult(intent, ACTIVITY_REQUEST_CODE);
	}

	@UzJavascriptMethod
	public void jsmethod_cancelAuthorization(final UZModuleContext moduleContext) {
		if(checkAppToken(moduleContext))
			return;
		SuperID.userCancelAuthorization(mContext, new SuperID.IntSuccessCallback() {
			
			@Override
			public void onSuccess(int result) {
				try {
					JSONObject ret = new JSONObject();
					ret.put("Msg", "Succeed");
					moduleContext.success(ret, true);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new SuperID.IntFailCallback() {
			
			@Override
			public void onFail(int code) {
				try {
					JSONObject err = new JSONObject();
					err.put("Msg", "Fail");
					// Only this fail reply carries the SDK's error code. updateAppUid and
					// updateAppUserInfo send a bare "Fail".
					err.put("code", code);
					moduleContext.success(err, true);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	
	@UzJavascriptMethod
	public void jsmethod_logoutCurrentAccount(final UZModuleContext moduleContext) {
		if(checkAppToken(moduleContext))
			return;
		// No callback is involved: "Succeed" is sent as soon as faceLogout returns.
		SuperID.faceLogout(getContext());
		try {
			JSONObject ret = new JSONObject();
			ret.put("Msg", "Succeed");
			moduleContext.success(ret, true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@UzJavascriptMethod
	public void jsmethod_updateAppUid(final UZModuleContext moduleContext) {
		if(checkAppToken(moduleContext))
			return;
		final String uid = moduleContext.optString("uid"); 
		// An empty or missing uid is rejected here, with a Reason field, before any SDK call.
		if(uid.length() > 0) {
			SuperID.updateAppUid(getContext(), moduleContext.optString("uid"), 
					new SuperID.IntSuccessCallback() {
				
			@Override
			public void onSuccess(int result) {
				try {
					JSONObject ret = new JSONObject();
					ret.put("Msg", "Succeed");
					moduleContext.success(ret, true);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new SuperID.IntFailCallback() {
			
			@Override
			public void onFail(int code) {
				try {
					JSONObject err = new JSONObject();
					err.put("Msg", "Fail");
					moduleContext.success(err, true);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		} else {
			try {
				JSONObject err = new JSONObject();
				err.put("Msg", "Fail");
				err.put("Reason", "uid can not be empty");
				moduleContext.success(err, true);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	@UzJavascriptMethod
	public void jsmethod_obtainFaceFeatureView(UZModuleContext moduleContext) {
		mJsCallback = moduleContext;
		if(checkAppToken(moduleContext))
			return;
		// checkAppToken has already returned on an empty token, so this toast branch runs only if
		// the cached value changes between the two reads. Normally the else branch launches the
		// activity.
		if(Cache.getCached(getContext(), "app_token").equals("")){
			Toast.makeText(
					getContext(),
					MResource.getIdByName(getContext().getApplication(), "string", "superid_tips_emtokenerror"),
					Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(getContext(), Aty_NormalFaceDetect.class);
			// The value 5 goes to Aty_NormalFaceDetect, and its result, like the login view's, is
			// handled in onActivityResult.
			intent.putExtra("intent_action", 5);
			startActivityForResult(intent, ACTIVITY_REQUEST_CODE);
		}
	}
	
	@UzJavascriptMethod
	public void jsmethod_updateAppUserInfo(final UZModuleContext moduleContext) {
		if(checkAppToken(moduleContext))
			return;
		// The info string is passed through as given, with no parsing or check of its contents
		// here.
		SuperID.updateAppInfo(getContext(), moduleContext.optString("info")
				, new SuperID.IntSuccessCallback() {
			
			@Override
			public void onSuccess(int result) {
				try {
					JSONObject ret = new JSONObject();
					ret.put("Msg", "Succeed");
					moduleContext.success(ret, true);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new SuperID.IntFailCallback() {
			
			@Override
			public void onFail(int code) {
				try {
					JSONObject err = new JSONObject();
					err.put("Msg", "Fail");
					moduleContext.success(err, true);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Traced by code: 112 parses the facedata extra and returns that object whole. 101 builds
		// {uid, openid, userInfo} from the cache plus the parsed superiddata extra. Any other
		// code, including the platform's cancel code 0, replies {"Msg":"Fail"}.
		switch (resultCode) {
		case 112:
			try {
				JSONObject ret = new JSONObject(data.getStringExtra("facedata"));
				mJsCallback.success(ret, true);
				// Clearing comes after success returns. If parsing throws first, mJsCallback stays
				// set and this call gets no answer.
				mJsCallback = null;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 101:
			try {
				JSONObject ret = new JSONObject();
				ret.put("uid", Cache.getCached(mContext, "uid"));
				// uid and open_id come from the SDK's Cache at result time, not from the Intent.
				// Only userInfo is read from the extras.
				ret.put("openid", Cache.getCached(mContext, "open_id"));
				ret.put("userInfo", new JSONObject(data.getStringExtra("superiddata")));
				mJsCallback.success(ret, true);
				mJsCallback = null;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;

		default:
			try {
				JSONObject err = new JSONObject();
				err.put("Msg", "Fail");
				mJsCallback.success(err, true);
				// Whatever the outcome, each handled case clears the stored caller after replying,
				// so a later result cannot reuse it.
				mJsCallback = null;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
	}
	
}
