/**
 * Holds a 4x4 integer matrix that starts as the identity; each rotate call rebuilds it whole as a
 * fixed-point rotation about X or Y, with sin and cos from Trig.
 */
public final class Mat4
{
    public int[][] m = new int[4][4] ;

    public Mat4(){
        reset();
    }

    private void reset(){
        for(int i=0;i<4;++i){
            for(int j=0;j<4;++j){
                m[i][j]= (i==j) ? 1 : 0;
            }
        }
    }

    public final void rotateX(int angle){
        int s= Trig.sin(angle);
        int cs= Trig.cos(angle);

        // reset clears the off-diagonal entries a previous rotation left behind.
        reset();
        // fixed-point scale: 1.0 == 0x4000
        for(int i=0;i<4;++i){
            m[i][i]=0x04000;
        }

        m[1][1]=cs;
        m[2][2]=cs;
        m[1][2]=-s;
        m[2][1]=s;
    }

    public final void rotateY(int angle){
        int s= Trig.sin(angle);
        int cs= Trig.cos(angle);

        reset();
        for(int i=0;i<4;++i){
            m[i][i]= 0x04000;
        }

        m[0][0]=cs;
        m[2][2]=cs;
        m[0][2]=s;
        m[2][0]=-s;
    }
}
