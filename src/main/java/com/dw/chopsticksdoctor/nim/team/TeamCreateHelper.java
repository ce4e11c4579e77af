package com.dw.chopsticksdoctor.nim.team;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Creates chat groups. There is no IM server here (the NIM SDK is a stand-in), so no group can be
 * made: the user is told so.
 */
public class TeamCreateHelper {

    public static void createAdvancedTeam(Context context, ArrayList<String> accounts) {
        if (accounts == null || accounts.isEmpty()) {
            return;
        }
        Toast.makeText(context, "聊天服务不可用，无法创建群组", Toast.LENGTH_SHORT).show();
    }
}
