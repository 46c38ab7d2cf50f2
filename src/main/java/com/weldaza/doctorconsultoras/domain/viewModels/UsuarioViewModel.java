package com.weldaza.doctorconsultoras.domain.viewModels;

import com.weldaza.doctorconsultoras.domain.EntityAux.UsuarioDados;
import com.weldaza.doctorconsultoras.utils.OperacoesString;

/**
 * Body of PUT api/v1/usuarios: the consultant's own fields, whose names are the JSON keys.
 */
public class UsuarioViewModel extends UsuarioDados {

    /**
     * Same rule as Usuario.validar: only the e-mail is checked.
     */
    public boolean validar() {
        return OperacoesString.validarEmail(getEmail());
    }
}
