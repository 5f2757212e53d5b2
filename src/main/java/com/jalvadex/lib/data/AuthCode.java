package com.jalvadex.lib.data;

/**
 * Reply to an auth code request; rspCode 0 means the SMS was sent.
 */
public class AuthCode extends Reply {
}
