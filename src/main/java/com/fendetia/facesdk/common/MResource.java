/*
 * Looks up resource ids by their string names at runtime for layouts, views, colors, drawables,
 * strings and styles. Each typed getter calls Resources.getIdentifier against the calling
 * context's package, which returns 0 when no resource matches.
 */
package com.fendetia.facesdk.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

public class MResource {

	public static int getLayoutId(Context context, String layoutName) {
		// Resources come from the application context, while the package name comes from the given
		// context.
		return context.getApplicationContext().getResources()
				.getIdentifier(layoutName, "layout", context.getPackageName());
	}

	public static int getId(Context context, String resourceName) {
		return context.getApplicationContext().getResources()
				.getIdentifier(resourceName, "id", context.getPackageName());
	}

	public static int getColorId(Context context, String resourceName) {
		return context.getApplicationContext().getResources()
				.getIdentifier(resourceName, "color", context.getPackageName());
	}

	public static int getDrawableId(Context context, String resourceName) {

		return context.getApplicationContext().getResources()
				.getIdentifier(resourceName, "drawable", context.getPackageName());
	}

	public static int getStringId(Context context, String resourceName) {
		return context.getApplicationContext().getResources()
				.getIdentifier(resourceName, "string", context.getPackageName());
	}

	public static int getStyleId(Context context, String resourceName) {
		return context.getApplicationContext().getResources()
				.getIdentifier(resourceName, "style", context.getPackageName());
	}

	/**
	 * Looks the resource up through the package manager; resourceType is such as "layout" or
	 * "string". Returns 0 if the package cannot be found or the name does not exist.
	 */
	public static int getIdByName(Context ctx, String resourceType, String name) {
		String packageName = ctx.getPackageName();
		// Stays 0 and is returned only when the package lookup throws.
		int id = 0;
		PackageManager pm = ctx.getPackageManager();
		try {
			Resources resources = pm.getResourcesForApplication(packageName);
			return resources.getIdentifier(name, resourceType, packageName);
		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
		}
		return id;
	}
}
