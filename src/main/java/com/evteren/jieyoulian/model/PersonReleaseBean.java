/*
 * Groups four separately paged result holders, for cars, materials, machines and jobs, into one
 * object. Each field stays null until its setter runs, and each getter returns exactly what was
 * set.
 */
package com.evteren.jieyoulian.model;

public class PersonReleaseBean extends BaseBean{
    private ReleaseCarBean cars;

    private ReleaseMaterialBean materials;

    private ReleaseMachineBean machines;

    /**
     * Holds the job result, although the field and its accessors are named person.
     */
    private ReleaseJobBean person;

    public ReleaseCarBean getCars() {
        return cars;
    }

    public void setCars(ReleaseCarBean cars) {
        this.cars = cars;
    }

    public ReleaseMaterialBean getMaterials() {
        return materials;
    }

    public void setMaterials(ReleaseMaterialBean materials) {
        this.materials = materials;
    }

    public ReleaseMachineBean getMachines() {
        return machines;
    }

    public void setMachines(ReleaseMachineBean machines) {
        this.machines = machines;
    }

    public ReleaseJobBean getPerson() {
        return person;
    }

    public void setPerson(ReleaseJobBean person) {
        this.person = person;
    }
}
