/*
 * Copies a Usuario's identity, credential, access-window and unit fields into a new
 * UsuarioViewModel, one setter per getter, so the view layer works on its own object.
 */
package com.weldaza.doctorconsultoras.utils;

import com.weldaza.doctorconsultoras.domain.Usuario;
import com.weldaza.doctorconsultoras.domain.viewModels.UsuarioViewModel;

public class PreencheViewModels {

    public static UsuarioViewModel preencheUsuario(Usuario oUsuario){
        UsuarioViewModel oUsuarioViewModel = new UsuarioViewModel();

        // A null user still yields a new, unfilled view model rather than null, so the result is
        // never null but may hold only default field values.
        if(oUsuario != null){

            oUsuarioViewModel.setId(oUsuario.getId());
            oUsuarioViewModel.setGUID(oUsuario.getGuid());
            oUsuarioViewModel.setNomeUsuario(oUsuario.getNomeUsuario());
            oUsuarioViewModel.setCPF(oUsuario.getCPF());
            oUsuarioViewModel.setSenha(oUsuario.getSenha());
            oUsuarioViewModel.setEmail(oUsuario.getEmail());
            oUsuarioViewModel.setUltimoAcesso(oUsuario.getUltimoAcesso());
            oUsuarioViewModel.setUrlFoto(oUsuario.getUrlFoto());
            oUsuarioViewModel.setAtivo(oUsuario.isAtivo());
            oUsuarioViewModel.setClains(oUsuario.getClains());
            oUsuarioViewModel.setPrimeiroAcesso(oUsuario.isPrimeiroAcesso());
            oUsuarioViewModel.setAlterarSenha(oUsuario.isAlterarSenha());
            oUsuarioViewModel.setHoraInicioAcesso(oUsuario.getHoraInicioAcesso());
            oUsuarioViewModel.setHoraFimAcesso(oUsuario.getHoraFimAcesso());
            oUsuarioViewModel.setUnidadeId(oUsuario.getUnidadeId());
        }
        return oUsuarioViewModel;
    }
}
