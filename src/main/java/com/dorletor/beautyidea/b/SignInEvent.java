package com.dorletor.beautyidea.b;

/** Sign-in event (EventBus 2) the settings screen follows. */
public class SignInEvent {
}
