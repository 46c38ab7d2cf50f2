package com.weldaza.doctorconsultoras;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start on its host here (README: mvn -B test -Dtest=Iniciar): starts the stub API
 * server, launches the activity the manifest names as launcher, and writes its first screen to
 * target/tela-inicial.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Iniciar extends TesteApp {

    @Test
    public void iniciar() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent lancador = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> tela = Class.forName(lancador.getComponent().getClassName()).asSubclass(Activity.class);
        View decor = Robolectric.buildActivity(tela, lancador).setup().visible().get().getWindow().getDecorView();

        Bitmap imagem = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(imagem));
        try (FileOutputStream saida = new FileOutputStream("target/tela-inicial.png")) {
            imagem.compress(Bitmap.CompressFormat.PNG, 100, saida);
        }
    }
}
