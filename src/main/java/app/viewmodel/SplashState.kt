package app.viewmodel

/** The screens EntryPoint switches between. */
enum class SplashState { SPLASH, HOME, RESULT, SETTINGS, HISTORI, VEHICLES, FUELS, ABOUT }
