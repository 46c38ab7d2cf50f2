package com.weldaza.doctorconsultoras.domain;

import com.weldaza.doctorconsultoras.domain.EntityAux.JsonDadosUsuario;

/**
 * The "dadosParaLocalStorage" object of the login response: the user fields with lower-camel keys.
 */
public class dadosParaLocalStorage extends JsonDadosUsuario {
}
