/*
 * Shared view calls: fullscreen loader show and hide, dp-to-pixel conversion, class-based intent
 * launches and toast messages.
 */
package com.weldaza.doctorconsultoras.interfaces.BaseActivity;

public interface IView_BaseActivity
{
    void exibirLoaderFullscreenActivity();
    void ocultarLoaderFullscreenActivity();
    int dpToPx(int dp);

    void iniciarIntent(Class<?> classe);
    void iniciarIntentComParametros(Class<?> classe, String campo, int codigo);
    public void exibirToaster(String mensagem);

}
