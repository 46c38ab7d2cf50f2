/*
 * Runs the app's home screen. onCreate loads the current Usuario, builds the bottom navigation,
 * toolbar, account header, drawer and post list through criarComponentes, then shows the signed-in
 * profile when an account of the app's type exists. The post list first shows static posts from
 * the presenter; responseIsSuccessful later replaces them with blog posts and a footer. On each
 * resume a first-access check asks the presenter for documents, and the callbacks below either
 * send the user to preview a contract or mark first access done, save the user and offer training.
 * The static usuario, mAccountManager and instanceHome are shared with the static getToken.
 */
package com.weldaza.doctorconsultoras.MVP.views;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.weldaza.doctorconsultoras.MVP.presenters.Presenter_HomeActivity;
import com.weldaza.doctorconsultoras.R;
import com.weldaza.doctorconsultoras.adapters.HomeCardAdapter;
import com.weldaza.doctorconsultoras.domain.BlogPost;
import com.weldaza.doctorconsultoras.domain.EntityAux.UsuarioDados;
import com.weldaza.doctorconsultoras.domain.Integracoes.ClickSign.Signatario;
import com.weldaza.doctorconsultoras.domain.Usuario;
import com.weldaza.doctorconsultoras.domain.enums.VersoesDeAPI;
import com.weldaza.doctorconsultoras.domain.viewModels.UsuarioViewModel;
import com.weldaza.doctorconsultoras.interfaces.homeActivity.IPresenter_HomeActivity;
import com.weldaza.doctorconsultoras.interfaces.homeActivity.IView_HomeActivity;
import com.weldaza.doctorconsultoras.services.UsuarioService;
import com.weldaza.doctorconsultoras.services.ValuesService;
import com.weldaza.doctorconsultoras.utils.DataUtils;
import com.weldaza.doctorconsultoras.utils.IntentUtils;
import com.weldaza.doctorconsultoras.utils.PreencheViewModels;
import com.google.gson.Gson;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HomeActivity
  extends BaseActivity
  implements IView_HomeActivity, BottomNavigationView.OnNavigationItemSelectedListener, HomeCardAdapter.HomeCardAdapterListener, Presenter_HomeActivity.IPresenter_HomeActivityListener
{
  private RecyclerView recyclerView;
  private List<BlogPost> homeCardList;
  private HomeCardAdapter homeCardAdapter;
  private BottomNavigationView bottomNavigationView;
  private Toolbar mToolbar;
  private Drawer drawer = null;
  private String profileName;
  private String profileMail;
  private AccountHeader accountHeader;
  /**
   * Static so getToken can reach it without an activity instance; it is assigned in onCreate, so
   * getToken needs an activity to have been created first.
   */
  private static AccountManager mAccountManager;
  /**
   * Filled by configAccountManagerLogado; onUsuarioAtualizadoSucessful writes user data to its
   * first entry.
   */
  private Account[] conta;
  /**
   * Static copy of the signed-in user, read by getToken and by the first-access flow and updated
   * by both.
   */
  private static Usuario usuario;
  private static HomeActivity instanceHome;
  private IPresenter_HomeActivity presenter;
  private AlertDialog.Builder alertaPrimeiroAcesso;
  private AlertDialog.Builder alertaTreinamento;

  protected void onCreate(Bundle savedInstanceState)
  {
    setTheme(R.style.Theme_TemaPrincipal);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_home);

    // Loaded before the components are built, because the first-access and profile steps read it.
    usuario = UsuarioService.getUsuario();

    this.alertaPrimeiroAcesso = new AlertDialog.Builder(this);

    // Must run before configAccountManagerLogado, which adds a profile to the accountHeader built
    // here.
    criarComponentes(savedInstanceState);

    mAccountManager = AccountManager.get(this);

    if (mAccountManager.getAccountsByType("com.weldaza.doctorconsultoras").length > 0)configAccountManagerLogado();

    // The newest HomeActivity is kept here until it is destroyed. getToken passes it to
    // getAuthToken as the activity for any sign-in prompt.
    instanceHome = this;
  }

  protected void onDestroy()
  {
    // Cleared only when it still points at this instance, so destroying an older activity does not
    // drop the reference to a newer one.
    if (instanceHome == this) {
      instanceHome = null;
    }
    super.onDestroy();
  }

  private void criarBottomNavigationView()
  {
    this.bottomNavigationView = findViewById(R.id.navigationView_home_activity);

    this.bottomNavigationView.setOnNavigationItemSelectedListener(this);
  }

  public void criarToolbar()
  {
    this.mToolbar = findViewById(R.id.toolbar);
    setSupportActionBar(this.mToolbar);
  }

  public void criarHomeCardList()
  {
    this.recyclerView = findViewById(R.id.recycler_view);
    this.homeCardList = new ArrayList<>();
    // The adapter holds this same list object, so later changes to homeCardList appear after
    // notifyDataSetChanged.
    this.homeCardAdapter = new HomeCardAdapter(this, this.homeCardList, this);

    // A span count of 1 gives a single column. The decoration below is built with a span count of
    // 2 and 10 dp spacing.
    RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 1);
    this.recyclerView.setLayoutManager(mLayoutManager);
    this.recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(10), true));
    this.recyclerView.setItemAnimator(new DefaultItemAnimator());
    this.recyclerView.setAdapter(this.homeCardAdapter);
    // The presenter is created here, before the three loads below, because each of them uses it.
    this.presenter = new Presenter_HomeActivity(this);
    this.presenter.setView(this);

    obterPostsEstaticos();
    obterPostBlogList();
    obterVersaoAPI();
  }

  private void obterPostsEstaticos()
  {
    this.homeCardList.addAll(this.presenter.obterPostsEstaticos());
    this.homeCardAdapter.notifyDataSetChanged();
  }

  private void obterPostBlogList()
  {
    this.presenter.obterPostBlogList();
  }

  private void obterVersaoAPI()
  {
    VersoesDeAPI versaoAPI = ValuesService.getVersaoAPI();

    // Any version other than Producao shows a warning toast with the version name.
    if (versaoAPI != VersoesDeAPI.Producao)
      IntentUtils.exibirToaster(this, "Atenção - Essa é uma versão de " + versaoAPI.toString());
  }

  public void criarContas(Bundle savedInstanceState)
  {
    this.accountHeader = new AccountHeaderBuilder().withActivity(this).withCompactStyle(false).withSavedInstance(savedInstanceState).withThreeSmallProfileImages(false).withHeaderBackground(R.drawable.profile_cover).withOnAccountHeaderProfileImageListener(new AccountHeader.OnAccountHeaderProfileImageListener()
    {
      public boolean onProfileImageClick(View view, IProfile profile, boolean current)
      {
        // Tapping the profile image in the drawer header opens ProfileActivity.
        Intent intent = new Intent(HomeActivity.this.getApplicationContext(), ProfileActivity.class);
        HomeActivity.this.startActivity(intent);

        return false;
      }

      public boolean onProfileImageLongClick(View view, IProfile profile, boolean current)
      {
        return false;
      }
    })
    .build();
  }

  public void criarDrawer(Bundle savedInstanceState)
  {
    // Depends on mToolbar and accountHeader, so criarComponentes calls criarToolbar and
    // criarContas before this.
    this.drawer = new DrawerBuilder()
      .withActivity(this)
      .withToolbar(this.mToolbar)
      .withDisplayBelowStatusBar(true)
      .withActionBarDrawerToggleAnimated(true)
      .withDrawerGravity(Gravity.LEFT)
      .withSavedInstance(savedInstanceState)
      .withSelectedItem(0L)
      .withAccountHeader(this.accountHeader)
      .withOnDrawerItemClickListener((view, position, drawerItem) -> {
        // Position 2 opens TreinamentoActivity, which matches the second item added below.
        // Positions 1, 3, 4 and 5 only show a not-available toast.
        switch (position)
        {
        case 1:
          IntentUtils.exibirToaster(getBaseContext(), "Função ainda não disponível");
          break;
        case 2:
          IntentUtils.iniciarIntent(HomeActivity.this, TreinamentoActivity.class);

          break;
        case 3:
          IntentUtils.exibirToaster(getBaseContext(), "Função ainda não disponível");

          break;
        case 4:
          IntentUtils.exibirToaster(getBaseContext(), "Função ainda não disponível");

          break;
        case 5:
          IntentUtils.exibirToaster(getBaseContext(), "Função ainda não disponível");

          break;
        }

        return false;
      })
      .build();

    this.drawer.addItem(new PrimaryDrawerItem().withName("Configurações"));
    this.drawer.addItem(new PrimaryDrawerItem().withName("Treinamento"));

    this.drawer.addItem(new SectionDrawerItem().withName("Doctor Consultoras - v1.0.0"));
    // A failed backdrop image load is printed and ignored, so the rest of the setup still runs.
    try {
      Glide.with(this).load(R.drawable.bem).into((ImageView)findViewById(R.id.backdrop));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void criarComponentes(Bundle savedInstanceState)
  {
    // The order matters: the toolbar and account header must exist before the drawer, and the post
    // list creates the presenter.
    criarBottomNavigationView();
    criarToolbar();
    criarContas(savedInstanceState);
    criarDrawer(savedInstanceState);
    criarHomeCardList();
    initCollapsingToolbar();
  }

  protected void onResume()
  {
    super.onResume();

    // Runs on every resume, so after the user comes back from the contract preview the document
    // check runs again while first access is still set.
    primeiroAcesso();
  }

  public boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.menu_home, menu);
    return true;
  }

  public void onBackPressed()
  {
    // Back closes an open drawer first and finishes the activity only when the drawer is already
    // closed.
    if ((this.drawer != null) && (this.drawer.isDrawerOpen()))
      this.drawer.closeDrawer();
    else
      finish();
  }

  private void initCollapsingToolbar()
  {
    CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar);
    collapsingToolbar.setTitle(" ");
    AppBarLayout appBarLayout = findViewById(R.id.appbar);
    appBarLayout.setExpanded(true);

    // Shows the app name only while the toolbar is fully collapsed
    appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener()
    {
      boolean isShow = false;
      int scrollRange = -1;

      public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The scroll range is read once, on the first offset callback, when the layout has been
        // measured.
        if (this.scrollRange == -1) {
          this.scrollRange = appBarLayout.getTotalScrollRange();
        }
        // verticalOffset is negative while collapsing. For example, with a range of 300 an offset
        // of -300 sums to 0 and shows the app name; any other offset after that hides it again.
        if (this.scrollRange + verticalOffset == 0) {
          collapsingToolbar.setTitle(HomeActivity.this.getString(R.string.app_name));
          this.isShow = true;
        }
        else if (this.isShow) {
          collapsingToolbar.setTitle(" ");
          this.isShow = false;
        }
      }
    });
  }

  private void configurarSignIn()
  {
    mAccountManager = AccountManager.get(this);
  }

  // Requests a fresh token asynchronously and returns the currently cached one
  public static String getToken()
  {
    // With no account of the app's type, no request is made and only the cached token is returned.
    if (mAccountManager.getAccountsByType("com.weldaza.doctorconsultoras").length > 0) {
      Account[] acc = mAccountManager.getAccountsByType("com.weldaza.doctorconsultoras");
      // The first account is used, and instanceHome is passed as the activity for any prompt. The
      // callback runs later, so the value returned below is the token held before this request; a
      // later call sees the refreshed one.
      mAccountManager.getAuthToken(acc[0], "full", null, instanceHome, result -> {
        try {
          Bundle bnd = result.getResult();
          usuario.setToken(bnd.getString(AccountManager.KEY_AUTHTOKEN));
        }
        catch (OperationCanceledException e) {
          e.printStackTrace();
        }
        catch (IOException e) {
          e.printStackTrace();
        }
        catch (AuthenticatorException e) {
          // On a failure the stack trace is printed and the stored token stays as it was.
          e.printStackTrace(); } } , null);
    }
    return usuario.getToken();
  }

  public boolean onNavigationItemSelected(@NonNull MenuItem item)
  {
    switch (item.getItemId())
    {
    case R.id.homeToolbar_Dashboard:
      iniciarIntent(DashboardActivity.class);

      break;
    case R.id.homeToolbar_NovaOS:
      iniciarIntent(IdentificacaoClienteActivity.class);

      break;
    case R.id.homeToolbar_Perfil:
      iniciarIntent(ProfileActivity.class);
    }

    // Returning false tells BottomNavigationView not to show the tapped item as selected, because
    // each item leaves this screen.
    return false;
  }

  public void abrirNavegador(String url)
  {
    // An empty URL is ignored, so no browser intent is started.
    if (!url.isEmpty()) {
      Intent intent = new Intent(Intent.ACTION_VIEW);

      intent.setData(Uri.parse(url));

      startActivity(intent);
    }
  }

  private void primeiroAcesso()
  {
    if (usuario.isPrimeiroAcesso()) {
      // Asks the presenter for the user's documents only while the user is still flagged as first
      // access.
      this.presenter.obterTodosDocumentos();
    }
  }

  public void configAccountManagerLogado() {
    if (mAccountManager.getAccountsByType("com.weldaza.doctorconsultoras").length > 0) {
      // Kept in a field because onUsuarioAtualizadoSucessful later writes to conta[0].
      this.conta = mAccountManager.getAccountsByType("com.weldaza.doctorconsultoras");

      // The profile is added only when DataUtils.compararData(expires, now, true) returns true and
      // the header has no profile yet, so repeated calls do not add duplicates.
      if ((DataUtils.compararData(usuario.getExpires(), DataUtils.getDateNow(), true)) && 
        (this.accountHeader.getProfiles().isEmpty())) {
        this.accountHeader.addProfiles(new IProfile[] { 
          new ProfileDrawerItem()
          .withName(usuario.getNomeUsuario())
          .withEmail(usuario.getEmail())
          .withIcon(usuario.getUrlFoto() != null ? usuario.getUrlFoto() : ValuesService.getDefaultUrlfoto()) });
      }
    }
  }

  public void responseIsSuccessful(List<BlogPost> postBlogList)
  {
    // Clearing first removes the static posts added during setup, so the list holds only the blog
    // posts and then the footer, which is appended last.
    this.homeCardList.clear();

    this.homeCardList.addAll(postBlogList);
    this.homeCardList.add(this.presenter.obterRodapePosts());

    this.homeCardAdapter.notifyDataSetChanged();
  }

  public void onError(String mensagem)
  {
    IntentUtils.exibirToaster(this, mensagem);
  }

  public void onDocumentoURLLoaded(Signatario signer)
  {
    // With no signature the user is sent to preview the contract, and the first-access flag stays
    // set, so the check runs again on the next resume.
    if (signer.getSignature() == null) {
      this.alertaPrimeiroAcesso.setMessage("Você será redirecionado para o contrato da empresa");

      this.alertaPrimeiroAcesso.setCancelable(false);

      // The same builder is reused, so each call replaces the message and button set by earlier
      // calls before a new dialog is created.
      this.alertaPrimeiroAcesso.setPositiveButton("OK", new DialogInterface.OnClickListener()
      {
        public void onClick(DialogInterface dialog, int which) {
          HomeActivity.this.abrirNavegador(signer.getUrl() + "/preview");
        }
      });
      this.alertaPrimeiroAcesso.create().show();
    }
    else {
      // A signature ends first access: the flag is cleared locally and the updated user is sent to
      // the presenter as a view model.
      usuario.setPrimeiroAcesso(false);
      UsuarioViewModel viewModel = PreencheViewModels.preencheUsuario(usuario);
      this.presenter.atualizarUsuario(viewModel);
    }
  }

  public void onDocumentoURLNotloaded(String mensagem)
  {
    IntentUtils.exibirToaster(this, mensagem);
  }

  public void onDocumentoURLErro(String mensagem)
  {
    IntentUtils.exibirToaster(this, mensagem);
  }

  public void onUsuarioAtualizadoSucessful(UsuarioDados dados)
  {
    // Saves the updated user as JSON under USUARIO_LOGADO on the first stored account, using conta
    // from configAccountManagerLogado.
    mAccountManager.setUserData(this.conta[0], "USUARIO_LOGADO", new Gson().toJson(usuario));

    // Non-cancelable, so the user has to press OK, which opens TreinamentoActivity.
    this.alertaPrimeiroAcesso.setMessage("Como é sua primeira vez usando o aplicativo, veja alguns tutoriais do funcionamento dele.");

    this.alertaPrimeiroAcesso.setCancelable(false);

    this.alertaPrimeiroAcesso.setPositiveButton("OK", new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which) {
        IntentUtils.iniciarIntent(HomeActivity.this, TreinamentoActivity.class);
      }
    });
    this.alertaPrimeiroAcesso.create().show();
  }

  public void onUsuarioAtualizadoError(String mensagem)
  {
    IntentUtils.exibirToaster(this, mensagem);
  }

  public void onUsuarioAtualizadoNotSucessful(String mensagem)
  {
    IntentUtils.exibirToaster(this, mensagem);
  }

  /**
   * A non-static inner class that only stores the span count, the spacing in pixels and the edge
   * flag given to its constructor.
   */
  public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration
  {
    private boolean includeEdge;
    private int spacing;
    private int spanCount;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge)
    {
      this.spanCount = spanCount;
      this.spacing = spacing;
      this.includeEdge = includeEdge; }  }
}
