/*
 * Application subclass whose onCreate override does no work.
 */
package jp.Fenrano.Dboku;

import android.app.Application;

public class AppApplication extends Application
{
    @Override
    public void onCreate()
    {
    }
}
