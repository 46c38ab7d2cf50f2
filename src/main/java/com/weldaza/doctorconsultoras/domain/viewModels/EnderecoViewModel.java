package com.weldaza.doctorconsultoras.domain.viewModels;

import com.weldaza.doctorconsultoras.domain.Endereco;
import com.weldaza.doctorconsultoras.domain.enums.TipoEndereco;

/**
 * Body of the address POST/PUT: the address fields plus its type. id is 0 for a new address.
 */
public class EnderecoViewModel extends Endereco {
    private TipoEndereco tipoEndereco;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTipoEndereco(TipoEndereco tipoEndereco) {
        this.tipoEndereco = tipoEndereco;
    }

    /**
     * True when the address has a client and the fields a quote needs.
     */
    public boolean validar() {
        return getClienteId() > 0
                && preenchido(getCep())
                && preenchido(getLogradouro())
                && preenchido(getBairro())
                && preenchido(getCidade())
                && preenchido(getEstado());
    }

    private static boolean preenchido(String valor) {
        return valor != null && !valor.trim().isEmpty();
    }
}
