/*
 * Extends Agendamento with lists of Tecnico and OrdemServicoItem objects. Both lists are null
 * until set and are stored exactly as passed, without copying.
 */
package com.weldaza.doctorconsultoras.domain;

import java.util.List;

public class NovoAgendamentoPorObjeto extends Agendamento
{
    private List<Tecnico> tecnicosObj;
    private List<OrdemServicoItem> servicosObj;

    public List<Tecnico> getTecnicosObj()
    {
        return tecnicosObj;
    }

    public void setTecnicosObj(List<Tecnico> tecnicosObj)
    {
        this.tecnicosObj = tecnicosObj;
    }

    public List<OrdemServicoItem> getServicosObj()
    {
        return servicosObj;
    }

    public void setServicosObj(List<OrdemServicoItem> servicosObj)
    {
        this.servicosObj = servicosObj;
    }
}
