package com.dw.chopsticksdoctor;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dw.chopsticksdoctor.bean.DoctorBean;
import com.dw.chopsticksdoctor.bean.PersonalizationFunctionBean;
import com.dw.chopsticksdoctor.bean.UserBean;
import com.google.gson.Gson;

/**
 * The logged-in doctor and the site's function switches, kept as JSON in the preference files
 * "user" and "function". Logging out keeps the user (the login screen shows its phone) and only
 * clears the logged-in state.
 */
public class UserManager {
    private static final String USER = "user";
    private static final String FUNCTION = "function";
    private static final String LOGIN = "login";

    private static Context context;
    private static UserManager instance;

    private final Gson gson = new Gson();

    /** The Application hands its context in before any screen runs. */
    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    private SharedPreferences prefs(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean isLogin() {
        return prefs(USER).getBoolean(LOGIN, false);
    }

    /** The stored user, or null when nobody has logged in since the data was cleared. */
    public UserBean getUser() {
        return gson.fromJson(prefs(USER).getString(USER, null), UserBean.class);
    }

    /** Stores the user as logged in, and its phone under "phone" for the login screen. */
    public void setLogin(UserBean user) {
        prefs(USER).edit().putString(USER, gson.toJson(user)).putBoolean(LOGIN, true).apply();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("phone", user.getPhone()).apply();
    }

    public void loginOut() {
        prefs(USER).edit().putBoolean(LOGIN, false).apply();
    }

    /** Never null: a site without settings gets every function switched off. */
    public PersonalizationFunctionBean getFunction() {
        PersonalizationFunctionBean function = gson.fromJson(prefs(FUNCTION).getString(FUNCTION, null), PersonalizationFunctionBean.class);
        return function != null ? function : new PersonalizationFunctionBean();
    }

    public void setFunction(PersonalizationFunctionBean function) {
        prefs(FUNCTION).edit().putString(FUNCTION, gson.toJson(function)).apply();
    }

    /** Copies the doctor's profile (avatar, name, phone) into the stored user. */
    public void autoUserInfo(DoctorBean doctor) {
        UserBean user = getUser();
        if (user == null) {
            return;
        }
        user.setImg_url(doctor.getImg_url());
        user.setName(doctor.getName());
        user.setUser_name(doctor.getName());
        user.setPhone(doctor.getPhone());
        prefs(USER).edit().putString(USER, gson.toJson(user)).apply();
    }
}
