package com.weldaza.doctorconsultoras.MVP.views;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.weldaza.doctorconsultoras.R;

/**
 * Full-screen loader started by BaseActivity.exibirLoaderFullscreenActivity. fa keeps the last
 * loader (never reset to null) so BaseActivity can close it. Back does nothing (BaseActivity default).
 */
public class LoaderFullscreenActivity extends BaseActivity {
    public static Activity fa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loader_fullscreen);
        fa = this;

        String texto = getIntent().getStringExtra("TEXTO_LOADER");
        if (texto != null) {
            ((TextView) findViewById(R.id.textoLoader)).setText(texto);
        }
    }

    public static void fecharActivity() {
        if (fa != null) {
            fa.finish();
        }
    }
}
