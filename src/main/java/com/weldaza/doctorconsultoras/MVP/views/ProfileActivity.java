/*
 * Shows the signed-in user's photo, name and email, and logs the user out. onCreate applies the
 * theme, binds the widgets and the logout click, then runs verificarLogin. That check needs an
 * account of the app's type and a user in UsuarioService, and either gap sends the user to
 * LogInActivity. Logout removes the first such account, clears the cache directory, drops the
 * stored user and restarts at login in a fresh task.
 */
package com.weldaza.doctorconsultoras.MVP.views;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.weldaza.doctorconsultoras.R;
import com.weldaza.doctorconsultoras.domain.Usuario;
import com.weldaza.doctorconsultoras.services.UsuarioService;
import com.weldaza.doctorconsultoras.utils.IntentUtils;

import java.io.File;

public class ProfileActivity extends BaseActivity {

    private AccountManager _accountManager;
    String foto;
    /**
     * Static, so every instance of this activity shares the last user read from UsuarioService.
     */
    private static Usuario _usuario;

    Dialog editarConta;
    View editarContaLayout;

    ImageView profilePic;
    TextView profileNome;
    TextView profileMail;
    Button profileLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the theme is in place before the layout is inflated.
        this.setTheme(R.style.Theme_TemaPrincipal);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        inicializar();
        associarWidgets();
        eventosWidgets();

        // Runs after associarWidgets because preencherDados writes into the bound views.
        verificarLogin();

        this.setPermitirVoltar(true);
        this.setVoltarParaActivity(HomeActivity.class);
    }

    public void inicializar(){
        _accountManager = AccountManager.get(this);
    }

    public void associarWidgets(){
        profilePic = findViewById(R.id.profilePicture);
        profileNome = findViewById(R.id.profileName);
        profileMail = findViewById(R.id.profileEmail);
        profileLogout = findViewById(R.id.profileLogOut);
    }

    public void eventosWidgets(){
        profileLogout.setOnClickListener(v -> LogOut());
    }

    @Override
    public void verificarLogin(){
        if(_accountManager.getAccountsByType("com.weldaza.doctorconsultoras").length > 0){
            if (UsuarioService.getUsuario() != null) {
                _usuario = UsuarioService.getUsuario();

                preencherDados();
            }
            else{
                IntentUtils.exibirToaster(this, "Houve um problema com o login. Faça login novamente");
                IntentUtils.iniciarIntent(this, LogInActivity.class);
            }
        }
        else{
            IntentUtils.exibirToaster(this, "Houve um problema com o login. Faça login novamente");
            IntentUtils.iniciarIntent(this, LogInActivity.class);
        }
    }

    public void preencherDados(){
        foto = _usuario.getUrlFoto();
        // The placeholder shows until the photo loads; DiskCacheStrategy.ALL keeps both the
        // original and the resized image on disk.
        Glide.with(this)
                .load(foto)
                .placeholder(R.drawable.default_profile_pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(profilePic);

        profileNome.setText(_usuario.getNomeUsuario());
        profileMail.setText(_usuario.getEmail());
    }

    public void LogOut(){
        if(_accountManager.getAccountsByType("com.weldaza.doctorconsultoras").length > 0){
            Account contas[] = _accountManager.getAccountsByType("com.weldaza.doctorconsultoras");

            // Only the first account of the type is removed, and with no callback the code does
            // not wait for the result.
            _accountManager.removeAccount(contas[0], null, null);

            clearCache();
            UsuarioService.setUsuario(null);

            Intent login = new Intent(getApplicationContext(), LogInActivity.class);
            // NEW_TASK together with CLEAR_TASK empties the current task, so Back from login does
            // not return to this screen.
            login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(login);
            finish();
        }
    }

    public void editarConta(){

    }

    /**
     * Deletes top-level entries and stops at the first one that fails, returning false. A
     * non-empty subdirectory fails to delete, and a null listing throws inside the try, which also
     * returns false.
     */
    private boolean clearCache() {
        try {
            File dir = getBaseContext().getCacheDir();
            File[] files = dir.listFiles();
            for (File file : files) {
                boolean deleted = file.delete();

                if (!deleted)
                    return false;
            }

            return true;
        }
        catch (Exception ex) {
            return false;
        }
    }
}
